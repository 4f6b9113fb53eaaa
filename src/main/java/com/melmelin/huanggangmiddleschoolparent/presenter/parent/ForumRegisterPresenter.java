/*
 * Presenter for the forum registration screen. It passes the context to RxPresenter, keeps the
 * given ForumRegisterView and creates a ForumRegisterModel that it holds for its whole lifetime.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.ForumRegisterModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.ForumRegisterView;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;

public class ForumRegisterPresenter extends RxPresenter {

    private ForumRegisterView registerView;
    private ForumRegisterModel registerModel;

    public ForumRegisterPresenter(Context context, ForumRegisterView registerView) {
        super(context);
        this.registerView = registerView;
        registerModel = new ForumRegisterModel();
    }
}
