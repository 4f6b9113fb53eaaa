/*
 * Read-only description of one child, also used as the base of ChildsModel.ResultBean.
 * getPickerViewText() supplies the label a picker shows.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity;

/**
 * 用途:家长的孩子(app/BusUser/findStudents)
 */
public class ChildrenEntity {

    private String studentId;
    private String studentNum;
    private String name;
    private String classId;

    public String getStudentId() {
        return studentId;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public String getName() {
        return name;
    }

    public String getClassId() {
        return classId;
    }

    //选择器显示的文字
    public String getPickerViewText() {
        // The label is the name itself, so a null name gives a null label.
        return name;
    }
}
