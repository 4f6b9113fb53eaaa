/*
 * Presenter for the campus bulletin screen. The constructor passes the context to RxPresenter,
 * keeps the given CampusBulletinView and creates its own CampusBulletinModel. The view and the
 * model then stay in fields for as long as the presenter exists.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.CampusBulletinModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.CampusBulletinView;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.entity.CampusBulletinEntity;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.CampusBulletinAdapter;

import java.util.ArrayList;
import java.util.List;

public class CampusBulletinPresenter extends RxPresenter {

    private CampusBulletinModel model;
    private CampusBulletinView view;
    private CampusBulletinAdapter adapter;

    public CampusBulletinPresenter(Context context, CampusBulletinView view) {
        super(context);
        this.view = view;
        model = new CampusBulletinModel();
    }

    /**
     * Takes the RecyclerView that will show the bulletin entries and does nothing with it.
     */
    public void bindAdapter(RecyclerView recyclerView){
    }

    /**
     * Builds a fresh list on each call, so callers can change it freely without affecting other
     * callers. The list is returned with no entries.
     */
    private List<CampusBulletinEntity> getData() {
        List<CampusBulletinEntity> mData = new ArrayList<>();

        return mData;
    }

}
