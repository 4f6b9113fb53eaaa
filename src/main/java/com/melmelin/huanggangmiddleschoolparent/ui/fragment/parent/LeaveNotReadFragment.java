/*
 * Shows a list of leave records through LeaveNotReadPresenter, built with the host activity and
 * this fragment as its view; init hands the RecyclerView to the presenter and then asks it to load
 * data.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.LeaveNotReaderView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.presenter.parent.LeaveNotReadPresenter;

public class LeaveNotReadFragment extends BaseFragment<LeaveNotReadPresenter> implements LeaveNotReaderView {
    RecyclerView recyclerView;

    @Override
    protected LeaveNotReadPresenter createPresenter() {
        return new LeaveNotReadPresenter(getActivity(),this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leave_not_read;
    }

    @Override
    protected void init(View view) {
        // recyclerView must already be assigned when init runs, because it is passed straight to
        // the presenter.
        presenter.bindAdapter(recyclerView);
        presenter.getData();
    }

    @Override
    public void showResult(String jsonString) {

    }
}
