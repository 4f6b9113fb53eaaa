/*
 * Item clicks report an int position, while header and footer clicks report a string instead.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.listener;

//列表点击：条目、头部、尾部
public interface OnItemClickRecyclerViewListener {
    void onItemClick(int position);

    void onHeaderClick(String data);

    void onFooterClick(String data);
}
