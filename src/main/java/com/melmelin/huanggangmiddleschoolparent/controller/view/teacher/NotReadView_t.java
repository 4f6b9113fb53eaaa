package com.melmelin.huanggangmiddleschoolparent.controller.view.teacher;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseView;

/**
 * 老师未读界面
 */
public interface NotReadView_t extends BaseView {

}
