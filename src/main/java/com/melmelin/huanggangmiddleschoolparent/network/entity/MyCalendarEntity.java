/*
 * Mutable record of one attendance day: two time/late pairs and a type code, filled through
 * setters or a no-argument construction.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity;

/**
 * 用途:考勤日历
 */
public class MyCalendarEntity {

    /**
     * mLate : 0
     * mTime : 13:23
     * nLate : 0
     * nTime : 13:23
     * type : 1
     */

    private String mLate;
    /**
     * Every field is a String, so times such as 13:23 and late values such as 0 are never parsed
     * or range-checked here.
     */
    private String mTime;
    private String nLate;
    private String nTime;
    /**
     * Because the type code is text, it must be compared with equals, as in "1".equals(getType()),
     * not as an integer.
     */
    private String type;//0 连续   1 单点    2 单点晚归


    public String getMLate() {
        return mLate;
    }

    public void setMLate(String mLate) {
        this.mLate = mLate;
    }

    public String getMTime() {
        return mTime;
    }

    public void setMTime(String mTime) {
        this.mTime = mTime;
    }

    public String getNLate() {
        return nLate;
    }

    public void setNLate(String nLate) {
        this.nLate = nLate;
    }

    public String getNTime() {
        return nTime;
    }

    public void setNTime(String nTime) {
        this.nTime = nTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
