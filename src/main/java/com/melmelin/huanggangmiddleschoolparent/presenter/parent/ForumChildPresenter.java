/*
 * Fills a forum post list and reacts to taps on it. bindView first adds entries to the shared
 * mData list, then gives that same list to a new ForumAdapter, with this presenter as the click
 * listener. A tap on any item opens ForumContentActivity.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.ForumChildModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.ForumChildView;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ForumEntity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.ForumContentActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.ForumAdapter;
import com.melmelin.huanggangmiddleschoolparent.ui.listener.OnItemClickRecyclerViewListener;

import java.util.ArrayList;
import java.util.List;

public class ForumChildPresenter extends RxPresenter implements OnItemClickRecyclerViewListener {

    /**
     * The adapter receives this exact list, so whatever is added here shows up in the
     * RecyclerView.
     */
    private List<ForumEntity> mData = new ArrayList<>();
    private ForumChildModel childModel;
    private ForumChildView childView;
    private ForumAdapter adapter;

    public ForumChildPresenter(Context context, ForumChildView childView) {
        super(context);
        this.childView = childView;
        childModel = new ForumChildModel();
    }

    public void bindView(RecyclerView recyclerView){
        // Runs before the adapter is created, so the first bind shows three entries. Each further
        // call appends three more: two binds give six.
        getData();
        recyclerView.setAdapter(adapter=new ForumAdapter(mContext,mData,this));
    }

    /**
     * Appends to the list and never clears it.
     */
    public void getData(){
        mData.add(new ForumEntity());
        mData.add(new ForumEntity());
        mData.add(new ForumEntity());
    }

    @Override
    public void onItemClick(int position) {
        // Every position opens the same screen, and the tapped position is not passed along.
        mContext.startActivity(new Intent(mContext, ForumContentActivity.class));
    }

    @Override
    public void onHeaderClick(String name) {

    }

    @Override
    public void onFooterClick(String name) {

    }
}
