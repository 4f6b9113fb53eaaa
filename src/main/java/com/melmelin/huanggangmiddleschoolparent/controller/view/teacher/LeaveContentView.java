/*
 * Leave-detail view contract that supplies an id string, an int reply type and reply text.
 */
package com.melmelin.huanggangmiddleschoolparent.controller.view.teacher;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseView;

/**
 * 老师请假内容界面
 */
public interface LeaveContentView extends BaseView {
    String getIdss();

    int replyType();

    String reply();
}
