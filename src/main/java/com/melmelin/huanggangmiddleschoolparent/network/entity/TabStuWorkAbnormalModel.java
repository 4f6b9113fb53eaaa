/*
 * Pairs two TextViews, tvTabName and tvTabLine, for one tab so both can be updated together. The
 * references are fixed at construction and there are no setters.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity;

import android.widget.TextView;

public class TabStuWorkAbnormalModel {

    private TextView tvTabName;
    private TextView tvTabLine;

    public TextView getTvTabName() {
        return tvTabName;
    }

    public TextView getTvTabLine() {
        return tvTabLine;
    }

    public TabStuWorkAbnormalModel(TextView tvTabName, TextView tvTabLine) {
        this.tvTabName = tvTabName;
        this.tvTabLine = tvTabLine;
    }
}
