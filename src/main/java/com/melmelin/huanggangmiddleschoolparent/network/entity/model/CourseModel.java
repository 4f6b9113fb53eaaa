/*
 * Timetable response: one ResultBean for a term and class, holding a course schedule list and a
 * separate remark list. Schedule entries carry an int sort next to their name and time. Nothing
 * here orders the list by sort, so a caller that needs order sorts on it.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import java.util.List;

/**
 * 用途:课程表
 */
public class CourseModel extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String termId;
        private String termName;
        private String className;
        /**
         * Null when the response omits it.
         */
        private List<CourseScheduleListBean> courseScheduleList;
        /**
         * Remark entries stand apart from the schedule, each with its own creation time and text.
         */
        private List<RemarkListBean> remarkList;

        public String getTermId() {
            return termId;
        }

        public String getTermName() {
            return termName;
        }

        public String getClassName() {
            return className;
        }

        public List<CourseScheduleListBean> getCourseScheduleList() {
            return courseScheduleList;
        }

        public List<RemarkListBean> getRemarkList() {
            return remarkList;
        }

        public static class CourseScheduleListBean {

            /**
             * Field names are matched to response keys, so this spelling has to stay as is for the
             * value to be filled.
             */
            private String courseTimme;
            /**
             * A primitive int, so an entry without it reads as 0 and lands first in an ascending
             * sort, e.g. before 1 and 2.
             */
            private int sort;
            private String name;

            public String getCourseTimme() {
                return courseTimme;
            }

            public int getSort() {
                return sort;
            }

            public String getName() {
                return name;
            }
        }

        public static class RemarkListBean {

            private String createTime;
            private String remark;

            public String getCreateTime() {
                return createTime;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
