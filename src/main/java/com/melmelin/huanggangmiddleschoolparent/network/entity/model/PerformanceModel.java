/*
 * Score response: one ResultBean with an int read flag, the teacher's photo and encouragement
 * text, and a list of subject name and score pairs.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import java.util.List;

/**
 * 用途:成绩
 */
public class PerformanceModel extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * An int code whose values are not defined here; a missing value reads as 0.
         */
        private int isRead;
        private String teacherPhoto;
        private String teacherEncourage;
        /**
         * Null unless supplied; guard before iterating.
         */
        private List<ListBean> list;

        public int getIsRead() {
            return isRead;
        }

        public String getTeacherPhoto() {
            return teacherPhoto;
        }

        public String getTeacherEncourage() {
            return teacherEncourage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;
            /**
             * Scores are strings, so averaging, e.g. "90" and "80" to 85, needs each one parsed
             * first.
             */
            private String score;

            public String getName() {
                return name;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
