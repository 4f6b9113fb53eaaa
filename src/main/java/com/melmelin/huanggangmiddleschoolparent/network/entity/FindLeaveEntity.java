/*
 * Read-only leave record: name, class, start, end and total time strings, remarks, a reply and a
 * picture string. reason, isAudit and type are int codes whose values are not defined here.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity;

/**
 * 用途:请假记录
 */
public class FindLeaveEntity {

    private String id;
    private String name;
    private String className;
    private String startTime;
    private String endTime;
    private String totalTime;
    /**
     * A primitive int, so a response without this field reads as 0, not null.
     */
    private int reason;
    private String remarks;
    private String reply;
    /**
     * Also a primitive int; 0 is indistinguishable from absent.
     */
    private int isAudit;
    private int type;
    /**
     * A single string; nothing here splits or loads it.
     */
    private String picture;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public int getReason() {
        return reason;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getReply() {
        return reply;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public int getType() {
        return type;
    }

    public String getPicture() {
        return picture;
    }
}
