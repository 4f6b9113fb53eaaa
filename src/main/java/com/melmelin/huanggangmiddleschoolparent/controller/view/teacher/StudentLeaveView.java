package com.melmelin.huanggangmiddleschoolparent.controller.view.teacher;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseView;

/**
 * 学生请假页面
 */
public interface StudentLeaveView extends BaseView {

}
