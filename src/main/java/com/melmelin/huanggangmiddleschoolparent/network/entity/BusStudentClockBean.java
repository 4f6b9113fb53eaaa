/*
 * Read-only record of one student clock-in, with every field kept as the string received. Lists of
 * it arrive inside ChildrenTodayEntity.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity;

/**
 * 用途:孩子打卡记录
 */
public class BusStudentClockBean {

    /**
     * num is a String, so any numeric use needs parsing first.
     */
    private String num;
    private String clockTime;
    private String status;
    private String push;
    private String remark;
    private String image;
    /**
     * A string; nothing here parses it.
     */
    private String cameraPosition;

    public String getNum() {
        return num;
    }

    public String getClockTime() {
        return clockTime;
    }

    public String getStatus() {
        return status;
    }

    public String getPush() {
        return push;
    }

    public String getRemark() {
        return remark;
    }

    public String getImage() {
        return image;
    }

    public String getCameraPosition() {
        return cameraPosition;
    }
}
