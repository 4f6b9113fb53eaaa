/*
 * Presenter for the charging notice screen. It hands the context to RxPresenter, stores the given
 * ChargingNoticeView and creates a ChargingNoticeModel that it owns for its whole lifetime.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.ChargingNoticeModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.ChargingNoticeView;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;

public class ChargingNoticePresenter extends RxPresenter {

    private ChargingNoticeView view;
    private ChargingNoticeModel model;
    public ChargingNoticePresenter(Context context, ChargingNoticeView view) {
        super(context);
        this.view = view;
        model = new ChargingNoticeModel();
    }

}
