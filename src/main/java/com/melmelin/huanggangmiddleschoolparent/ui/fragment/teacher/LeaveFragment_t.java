/*
 * A teacher leave screen that inflates fragment_leave_fragment_t and creates a LeavePresenter_t
 * tied to the host activity and this view. Because init and showResult are empty, anything the
 * presenter reports is dropped.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher;

import android.view.View;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.LeaveView_t;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.presenter.teacher.LeavePresenter_t;

public class LeaveFragment_t extends BaseFragment<LeavePresenter_t> implements LeaveView_t {
    @Override
    protected void init(View rootView) {

    }

    @Override
    public void showResult(String result) {

    }

    @Override
    protected LeavePresenter_t createPresenter() {
        return new LeavePresenter_t(getActivity(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leave_fragment_t;
    }
}
