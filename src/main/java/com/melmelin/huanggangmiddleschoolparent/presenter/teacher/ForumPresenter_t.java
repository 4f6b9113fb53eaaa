/*
 * Holds a ForumView_t and a ForumModel_t created in its constructor. Beyond that pairing and what
 * RxPresenter supplies, it defines no behaviour.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.teacher;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.controller.model.teacher.ForumModel_t;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.ForumView_t;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;

/**
 * 论坛
 */

public class ForumPresenter_t extends RxPresenter {
    private ForumView_t forumView_t;
    private ForumModel_t forumModel_t;

    public ForumPresenter_t(Context mContext, ForumView_t view) {
        super(mContext);
        this.forumView_t = view;
        this.forumModel_t = new ForumModel_t();
    }
}
