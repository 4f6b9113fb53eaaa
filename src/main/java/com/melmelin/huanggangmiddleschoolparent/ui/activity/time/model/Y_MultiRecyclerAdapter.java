/*
 * Renders Y_ItemEntityList rows. Each row's layout id doubles as its view type, so
 * onCreateViewHolder inflates that layout and onBindViewHolder passes the row's item to the
 * Y_OnBind registered for that layout.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.time.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

//多布局适配器，viewType即条目的布局id
public class Y_MultiRecyclerAdapter extends RecyclerView.Adapter<GeneralRecyclerViewHolder> {
    private Context mContext;
    /**
     * The list is held by reference, so after changing it a notify method must be called on this
     * adapter.
     */
    private Y_ItemEntityList itemEntityList;

    public Y_MultiRecyclerAdapter(Context context, Y_ItemEntityList itemEntityList) {
        this.mContext = context;
        this.itemEntityList = itemEntityList;
    }

    @Override
    public int getItemViewType(int position) {
        return itemEntityList.layouts.get(position);
    }

    @Override
    public GeneralRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GeneralRecyclerViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(GeneralRecyclerViewHolder holder, int position) {
        Y_OnBind onBind = itemEntityList.binds.get(itemEntityList.layouts.get(position));
        // A row whose layout has no registered binder is shown as inflated, without data.
        if (onBind != null) {
            onBind.onBindChildViewData(holder, itemEntityList.items.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return itemEntityList.items.size();
    }
}
