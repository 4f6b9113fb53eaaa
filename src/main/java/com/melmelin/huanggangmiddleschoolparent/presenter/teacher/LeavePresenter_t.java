/*
 * Keeps a LeaveView_t and a new LeaveModel_t set up in its constructor. It declares no methods
 * beyond those inherited from RxPresenter.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.teacher;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.controller.model.teacher.LeaveModel_t;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.LeaveView_t;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;

/**
 * 请假
 */

public class LeavePresenter_t extends RxPresenter {
    private LeaveModel_t leaveModel_t;
    private LeaveView_t leaveView_t;

    public LeavePresenter_t(Context mContext, LeaveView_t view) {
        super(mContext);
        this.leaveView_t = view;
        this.leaveModel_t = new LeaveModel_t();
    }
}
