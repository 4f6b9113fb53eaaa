package com.melmelin.huanggangmiddleschoolparent.controller.view.teacher;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseView;

/**
 * 老师请假列表界面
 */
public interface LeaveView_t extends BaseView {

}
