/*
 * Attendance statistics response: one ResultBean with a person's name, title, photo and time, plus
 * six counts for work, rest, late, leave, early and lack. Each count is a string as received, so
 * totals need parsing first. A missing count is null, not zero.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

/**
 * 用途:考勤统计
 */
public class GalendarCountModel extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;
        private String title;
        private String photo;
        /**
         * A plain string; its format is not checked here.
         */
        private String time;
        private String workNum;
        private String restNum;
        private String lateNum;
        private String leaveNum;
        private String earlyNum;
        private String lackNum;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTime() {
            return time;
        }

        public String getWorkNum() {
            return workNum;
        }

        public String getRestNum() {
            return restNum;
        }

        public String getLateNum() {
            return lateNum;
        }

        public String getLeaveNum() {
            return leaveNum;
        }

        public String getEarlyNum() {
            return earlyNum;
        }

        public String getLackNum() {
            return lackNum;
        }
    }
}
