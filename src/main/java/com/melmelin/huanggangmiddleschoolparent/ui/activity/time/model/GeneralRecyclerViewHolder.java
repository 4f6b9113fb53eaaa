/*
 * Wraps any item layout as a ViewHolder. setText looks up the TextView by id on each call and
 * returns the holder so calls can be chained.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.time.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class GeneralRecyclerViewHolder extends RecyclerView.ViewHolder {

    public GeneralRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public GeneralRecyclerViewHolder setText(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }
}
