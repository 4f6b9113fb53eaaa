package com.melmelin.huanggangmiddleschoolparent.controller.view.teacher;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseView;

/**
 * 学生作业异常界面
 */
public interface StudentWorkAbnormalView extends BaseView {

}
