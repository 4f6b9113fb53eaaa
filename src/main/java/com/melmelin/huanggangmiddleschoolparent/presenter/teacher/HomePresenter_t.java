/*
 * Builds the fixed set of entries for a teacher home grid. The constructor stores the view and
 * creates a HomeModel. getItemDatas returns a fresh list of three HomeItemviewEntity values each
 * time it is called.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.teacher;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.teacher.HomeModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.HomeView;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.entity.HomeItemviewEntity;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter_t extends RxPresenter {
    private HomeView homeView;
    private HomeModel homeModel;

    public HomePresenter_t(Context mContext, HomeView homeView) {
        super(mContext);
        this.homeView = homeView;
        this.homeModel = new HomeModel();
    }

    public List<HomeItemviewEntity> getItemDatas() {
        // Entries keep insertion order: student work, then student leave, then homework. Each
        // pairs an image resource, two flags and a colour resource. The flags run true/true,
        // false/true and false/false down the list.
        List<HomeItemviewEntity> datas = new ArrayList<>();
        HomeItemviewEntity studentWork = new HomeItemviewEntity(R.mipmap.img_t_student_work, true, true, R.color.yellow_ee7600);
        HomeItemviewEntity studentLeave = new HomeItemviewEntity(R.mipmap.img_t_student_leave, false, true, R.color.yellow_f2bc00);
        HomeItemviewEntity homework = new HomeItemviewEntity(R.mipmap.img_t_homework, false, false, R.color.blue_00cdf2);
        datas.add(studentWork);
        datas.add(studentLeave);
        datas.add(homework);
        return datas;
    }

}
