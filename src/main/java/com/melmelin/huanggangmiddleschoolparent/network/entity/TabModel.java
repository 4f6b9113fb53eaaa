/*
 * Pairs a tab's TextView with its ImageView so both can be handled together. The pair is fixed at
 * construction.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity;

import android.widget.ImageView;
import android.widget.TextView;

public class TabModel {

    private TextView tvTab;
    private ImageView ivTab;

    public TextView getTvTab() {
        return tvTab;
    }

    public ImageView getIvTab() {
        return ivTab;
    }

    public TabModel(TextView tvTab, ImageView ivTab) {
        this.tvTab = tvTab;
        this.ivTab = ivTab;
    }
}
