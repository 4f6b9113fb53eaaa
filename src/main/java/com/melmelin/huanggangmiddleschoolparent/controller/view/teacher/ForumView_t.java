package com.melmelin.huanggangmiddleschoolparent.controller.view.teacher;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseView;

/**
 * 圈子界面
 */
public interface ForumView_t extends BaseView {

}
