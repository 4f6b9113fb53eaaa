package com.melmelin.huanggangmiddleschoolparent.controller.view.teacher;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseView;

/**
 * 老师页面首页界面
 */
public interface HomeView extends BaseView {

}
