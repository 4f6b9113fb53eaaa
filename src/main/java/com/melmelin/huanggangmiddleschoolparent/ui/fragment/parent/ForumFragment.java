/*
 * Gives the fragment's list a vertical linear layout and then hands the list to its presenter's
 * bindView, which decides what the list shows. showResult does nothing.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.ForumChildView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.presenter.parent.ForumChildPresenter;

public class ForumFragment extends BaseFragment<ForumChildPresenter> implements ForumChildView {
    RecyclerView recyclerView;

    @Override
    protected ForumChildPresenter createPresenter() {
        return new ForumChildPresenter(getActivity(), this);
    }

    @Override
    public void showResult(String result) {
    }

    @Override
    protected void init(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The layout manager is set first, so the list already has one when the presenter receives
        // it.
        presenter.bindView(recyclerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum;
    }

}
