/*
 * Presenter for the campus telephone directory screen. It passes the context to RxPresenter, keeps
 * the supplied CampusTelephoneDirectoryView and creates its own CampusTelephoneDirectoryModel,
 * which lives as long as the presenter.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.CampusTelephoneDirectoryModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.CampusTelephoneDirectoryView;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;

public class CampusTelephoneDirectoryPresenter extends RxPresenter {

    private CampusTelephoneDirectoryView view;
    private CampusTelephoneDirectoryModel model;

    public CampusTelephoneDirectoryPresenter(Context context, CampusTelephoneDirectoryView view) {
        super(context);
        this.view = view;
        model = new CampusTelephoneDirectoryModel();
    }

}
