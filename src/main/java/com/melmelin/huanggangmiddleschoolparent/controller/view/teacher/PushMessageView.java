package com.melmelin.huanggangmiddleschoolparent.controller.view.teacher;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseView;

/**
 * 老师推送消息界面
 */
public interface PushMessageView extends BaseView {

}
