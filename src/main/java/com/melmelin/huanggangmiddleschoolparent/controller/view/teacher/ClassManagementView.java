/*
 * View contract for a class-management screen: it supplies a state string and accepts the two
 * shapes that ApiService's teacherGetClassClock and findByClassClockNum return, a list and a
 * clock-count total.
 */
package com.melmelin.huanggangmiddleschoolparent.controller.view.teacher;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseView;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ClassClockNumEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ClassManagementEntity;

import java.util.List;

/**
 * 班级管理界面
 */
public interface ClassManagementView extends BaseView {
    String getState();

    void getData(List<ClassManagementEntity> entitys);

    void getClockTotalNum(ClassClockNumEntity entity);
}
