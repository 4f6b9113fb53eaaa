/*
 * Wires a CommentView_t to a new CommentModel_t at construction and keeps both in fields. The
 * class adds no requests or other methods on top of RxPresenter.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.teacher;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.controller.model.teacher.CommentModel_t;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.CommentView_t;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;

/**
 * 点评
 */

public class CommentPresenter_t extends RxPresenter {
    private CommentModel_t commentModel_t;
    private CommentView_t commentView_t;

    public CommentPresenter_t(Context mContext, CommentView_t view) {
        super(mContext);
        this.commentView_t = view;
        this.commentModel_t = new CommentModel_t();
    }
}
