/*
 * Holds the context, a performance notice view and a new model, and adds no behaviour beyond what
 * RxPresenter provides.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.PerformanceNoticeModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.PerformanceNoticeView;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;

public class PerformanceNoticePresenter extends RxPresenter {
    private PerformanceNoticeModel model;
    private PerformanceNoticeView view;

    public PerformanceNoticePresenter(Context context, PerformanceNoticeView view) {
        super(context);
        this.view = view;
        // A new model is created for each presenter instance.
        model = new PerformanceNoticeModel();
    }
}
