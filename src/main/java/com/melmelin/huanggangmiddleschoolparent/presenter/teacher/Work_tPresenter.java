/*
 * Stores the given view and creates a new Work_tModel, passing the context to RxPresenter; nothing
 * else is defined here.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.teacher;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.controller.model.teacher.Work_tModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.Work_tView;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;

public class Work_tPresenter extends RxPresenter {
    private Work_tModel work_tModel;
    private Work_tView work_tView;

    public Work_tPresenter(Context mContext, Work_tView work_tView) {
        super(mContext);
        this.work_tView = work_tView;
        // The model is created here rather than injected, so each presenter gets its own instance.
        work_tModel = new Work_tModel();
    }
}
