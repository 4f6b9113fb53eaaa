/*
 * Per-class clock-in summary: the class name, a student count and a list of ClocksBean, each
 * pairing a type string with a count string.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity;

import java.util.List;

/**
 * 用途:班级打卡数量
 */
public class ClassClockNumEntity {

    private String className;
    private String studentNum;
    private List<ClocksBean> clocks;

    public String getClassName() {
        return className;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public List<ClocksBean> getClocks() {
        return clocks;
    }

    /**
     * One count per type; both values are strings, so any totals need parsing first.
     */
    public static class ClocksBean {

        private String type;
        private String num;

        public String getType() {
            return type;
        }

        public String getNum() {
            return num;
        }
    }
}
