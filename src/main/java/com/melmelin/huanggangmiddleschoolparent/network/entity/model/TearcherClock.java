/*
 * Teacher clock-in response holding an ArrayList of ResultBean entries. Each entry has an id,
 * type, work and clock times, site, a late flag and a photo. xuanyes is an int with a setter, so
 * it is the only field that can change after parsing.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import java.util.ArrayList;

/**
 * 用途:老师考勤
 */
public class TearcherClock extends BaseModel {

    /**
     * Declared as ArrayList rather than List, so callers get the concrete list type.
     */
    private ArrayList<ResultBean> result;

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String type;
        private String workTime;
        private String clockTime;
        private String site;
        /**
         * A string, so compare its text instead of treating it as a boolean.
         */
        private String isLate;
        private String photo;
        /**
         * A primitive int, so it is 0 until set or supplied.
         */
        private int xuanyes;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getWorkTime() {
            return workTime;
        }

        public String getClockTime() {
            return clockTime;
        }

        public String getSite() {
            return site;
        }

        public String getIsLate() {
            return isLate;
        }

        public String getPhoto() {
            return photo;
        }

        public int getXuanyes() {
            return xuanyes;
        }

        public void setXuanyes(int xuanyes) {
            this.xuanyes = xuanyes;
        }
    }
}
