/*
 * Presenter for the forum content screen. It passes the context to RxPresenter, keeps the supplied
 * ForumContentView and creates its own ForumContentModel, which it holds for its whole lifetime.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.ForumContentModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.ForumContentView;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;

public class ForumContentPresenter extends RxPresenter {

    private ForumContentView contentView;
    private ForumContentModel contentModel;

    public ForumContentPresenter(Context context, ForumContentView contentView) {
        super(context);
        this.contentView = contentView;
        contentModel = new ForumContentModel();
    }
}
