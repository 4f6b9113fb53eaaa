/*
 * Defines the callback that fills a row's views from its item and position.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.time.model;

//给某种布局的条目绑定数据
public interface Y_OnBind {
    void onBindChildViewData(GeneralRecyclerViewHolder holder, Object data, int position);
}
