/*
 * Presenter behind one children-today fragment. It gives the context to RxPresenter, keeps the
 * fragment's ChildrenTodayFragmentView and creates a ChildrenTodayFragmentModel of its own, which
 * the presenter holds in fields for as long as it lives.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.ChildrenTodayFragmentModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.ChildrenTodayFragmentView;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;

public class ChildrenTodayFragmentPresenter extends RxPresenter {

    private ChildrenTodayFragmentView fragmentView;
    private ChildrenTodayFragmentModel fragmentModel;

    public ChildrenTodayFragmentPresenter(Context context, ChildrenTodayFragmentView fragmentView) {
        super(context);
        this.fragmentView = fragmentView;
        fragmentModel = new ChildrenTodayFragmentModel();
    }
}
