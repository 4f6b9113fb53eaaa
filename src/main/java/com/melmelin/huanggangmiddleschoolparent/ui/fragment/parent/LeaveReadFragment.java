/*
 * Shows a list of leave records through LeaveReadPresenter, which receives the host activity and
 * this fragment as its view; init gives the presenter the RecyclerView and then requests data.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.LeaveReaderView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.presenter.parent.LeaveReadPresenter;

public class LeaveReadFragment extends BaseFragment<LeaveReadPresenter> implements LeaveReaderView {
    RecyclerView recyclerView;

    @Override
    protected LeaveReadPresenter createPresenter() {
        return new LeaveReadPresenter(getActivity(),this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leave_read;
    }

    @Override
    protected void init(View view) {
        // The adapter is bound before getData is called; recyclerView must be assigned before init
        // runs.
        presenter.bindAdapter(recyclerView);
        presenter.getData();
    }

    @Override
    public void showResult(String jsonString) {

    }
}
