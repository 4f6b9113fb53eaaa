/*
 * Today's attendance for one child: the student's name, the teacher's name, phone and photo, and
 * the day's clock records as BusStudentClockBean entries.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity;

import java.util.List;

/**
 * 用途:孩子今日考勤
 */
public class ChildrenTodayEntity {

    private String studentName;
    private String teacherName;
    private String teacherPhone;
    private String teacherPhoto;
    /**
     * Stays null unless the response supplies it. getList() returns it as is, so callers check
     * before iterating.
     */
    private List<BusStudentClockBean> list;

    public String getStudentName() {
        return studentName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPhone() {
        return teacherPhone;
    }

    public String getTeacherPhoto() {
        return teacherPhoto;
    }

    public List<BusStudentClockBean> getList() {
        return list;
    }
}
