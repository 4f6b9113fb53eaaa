/*
 * Stores a PushMessageView and creates a PushMessageModel in its constructor. The class defines no
 * requests itself, so all it offers beyond those fields comes from RxPresenter.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.teacher;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.controller.model.teacher.PushMessageModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.PushMessageView;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;

/**
 * 推送消息
 */

public class PushMessagePresenter extends RxPresenter {
    private PushMessageView messageView;
    private PushMessageModel messageModel;

    public PushMessagePresenter(Context mContext, PushMessageView view) {
        super(mContext);
        this.messageView = view;
        this.messageModel = new PushMessageModel();
    }
}
