/*
 * Response wrapper whose result is an ArrayList of per-day records. Each ResultBean holds a date,
 * a type, and two matching groups of fields prefixed m and n. Each group has an id, a time, a late
 * value, a work time and a site.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import java.util.ArrayList;

/**
 * 用途:工作日历返回结果
 */
public class WorkMothModel extends BaseModel {

    /**
     * Declared as ArrayList rather than List, so setResult accepts only ArrayList instances. The
     * field is null until set.
     */
    private ArrayList<ResultBean> result;

    public ArrayList<ResultBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Every field is a String, including ids and late values, so nothing is parsed or
         * range-checked here, and fields never set stay null.
         */
        private String date;
        /**
         * The m group and the n group mirror each other field for field. Keeping them parallel
         * means a field added to one group needs its twin in the other.
         */
        private String mId;
        private String mTime;
        private String mLate;
        private String mWorkTime;
        private String mSite;
        private String nId;
        private String nTime;
        private String nLate;
        private String nWorkTime;
        private String nSite;
        private String type;//考勤类型

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        /**
         * Getters capitalise the prefix letter, as in getMId and getNId, the same style
         * MyCalendarEntity uses for its mTime, mLate, nTime and nLate fields.
         */
        public String getMId() {
            return mId;
        }

        public void setMId(String mId) {
            this.mId = mId;
        }

        public String getMTime() {
            return mTime;
        }

        public void setMTime(String mTime) {
            this.mTime = mTime;
        }

        public String getMLate() {
            return mLate;
        }

        public void setMLate(String mLate) {
            this.mLate = mLate;
        }

        public String getMWorkTime() {
            return mWorkTime;
        }

        public void setMWorkTime(String mWorkTime) {
            this.mWorkTime = mWorkTime;
        }

        public String getMSite() {
            return mSite;
        }

        public void setMSite(String mSite) {
            this.mSite = mSite;
        }

        public String getNId() {
            return nId;
        }

        public void setNId(String nId) {
            this.nId = nId;
        }

        public String getNTime() {
            return nTime;
        }

        public void setNTime(String nTime) {
            this.nTime = nTime;
        }

        public String getNLate() {
            return nLate;
        }

        public void setNLate(String nLate) {
            this.nLate = nLate;
        }

        public String getNWorkTime() {
            return nWorkTime;
        }

        public void setNWorkTime(String nWorkTime) {
            this.nWorkTime = nWorkTime;
        }

        public String getNSite() {
            return nSite;
        }

        public void setNSite(String nSite) {
            this.nSite = nSite;
        }
    }
}
