/*
 * View contract for an abnormal-message screen: it supplies a state string and is given a list of
 * class-management entries.
 */
package com.melmelin.huanggangmiddleschoolparent.controller.view.teacher;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseView;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ClassManagementEntity;

import java.util.List;

/**
 * 异常消息界面
 */
public interface AbnormalMessageView extends BaseView {
    String getState();

    void getData(List<ClassManagementEntity> entitys);
}
