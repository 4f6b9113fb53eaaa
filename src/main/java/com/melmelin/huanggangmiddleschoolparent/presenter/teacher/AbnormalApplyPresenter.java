/*
 * Pairs an AbnormalApplyView with a freshly created AbnormalApplyModel when constructed and holds
 * both in fields. It defines no behaviour beyond what RxPresenter provides.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.teacher;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.controller.model.teacher.AbnormalApplyModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.AbnormalApplyView;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;

/**
 * 异常应用
 */

public class AbnormalApplyPresenter extends RxPresenter {
    private AbnormalApplyModel model;
    private AbnormalApplyView view;

    public AbnormalApplyPresenter(Context mContext, AbnormalApplyView view) {
        super(mContext);
        this.view = view;
        this.model = new AbnormalApplyModel();
    }
}
