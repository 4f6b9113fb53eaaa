/*
 * Presenter for the parent home screen. It keeps the HomeView, creates a HomeModel and supplies
 * the home grid items from a fixed list, without calling the model.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.HomeModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.HomeView;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.entity.HomeItemviewEntity;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends RxPresenter {

    private HomeView homeView;
    private HomeModel homeModel;

    public HomePresenter(Context context, HomeView homeView) {
        super(context);
        this.homeView = homeView;
        homeModel = new HomeModel();
    }

    /**
     * Returns a new list of two items on each call, in a fixed order. Each item is built from an
     * image resource, two flags and a color resource, and only the first item has its first flag
     * set to true.
     */
    public List<HomeItemviewEntity> getItemDatas() {
        List<HomeItemviewEntity> list = new ArrayList<>();
        list.add(new HomeItemviewEntity(R.mipmap.img_today_child, true, false, R.color.yellow_ee7600));
        list.add(new HomeItemviewEntity(R.mipmap.img_t_homework, false, false, R.color.yellow_f2bc00));
        return list;
    }
}
