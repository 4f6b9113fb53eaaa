/*
 * Mutable time/type pair for one attendance-statistics item; both fields have getters and setters.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity;

/**
 * 用途:考勤统计子项
 */
public class WorkTotalChildEntity {

    private String time;
    private String type;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
