package com.melmelin.huanggangmiddleschoolparent.controller.view.teacher;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseView;

/**
 * 异常考勤申请界面
 */
public interface AbnormalApplyView extends BaseView {

}
