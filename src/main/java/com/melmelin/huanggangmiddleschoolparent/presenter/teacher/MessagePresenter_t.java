/*
 * Connects a MessageView_t with a freshly built MessageModel_t when constructed and stores both in
 * fields. No other behaviour is defined here on top of RxPresenter.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.teacher;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.controller.model.teacher.MessageModel_t;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.MessageView_t;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;

/**
 * 消息
 */

public class MessagePresenter_t extends RxPresenter {
    private MessageModel_t messageModel_t;
    private MessageView_t messageView_t;

    public MessagePresenter_t(Context mContext, MessageView_t view) {
        super(mContext);
        this.messageView_t = view;
        this.messageModel_t = new MessageModel_t();
    }
}
