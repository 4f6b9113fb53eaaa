/*
 * One row of a class's clock-in list. The server fields are read-only, while checked is a local
 * flag with a setter.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity;

/**
 * 用途:班级打卡记录
 */
public class ClassManagementEntity {

    private String id;
    private String studentId;
    private String studentName;
    private String photo;
    private String time;
    private String remark;
    private String status;
    /**
     * A primitive boolean, so it is false until setChecked() or the parsed data sets it. Toggling
     * it leaves every other field unchanged.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getTime() {
        return time;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
