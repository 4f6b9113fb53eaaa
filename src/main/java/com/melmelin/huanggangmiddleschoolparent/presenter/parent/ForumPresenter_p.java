/*
 * Presenter for the parent forum screen. It gives the context to RxPresenter, keeps the
 * ForumView_p it is given and creates its own ForumModel_p for its whole lifetime.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.ForumModel_p;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.ForumView_p;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;

public class ForumPresenter_p extends RxPresenter {

    private ForumView_p forumView_p;
    private ForumModel_p forumModel_p;

    public ForumPresenter_p(Context context, ForumView_p forumView_p) {
        super(context);
        this.forumView_p = forumView_p;
        forumModel_p = new ForumModel_p();
    }
}
