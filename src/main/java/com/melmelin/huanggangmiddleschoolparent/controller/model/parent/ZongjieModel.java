/*
 * Read-only data holder for the yearly summary. Its result holds a date, a student photo, absence
 * and leave counts, a list of named exam entries and a list of named score entries, and none of
 * these fields has a setter.
 */
package com.melmelin.huanggangmiddleschoolparent.controller.model.parent;

import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel;
import java.util.List;

/**
 * 用途:年度总结
 */
public class ZongjieModel extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String date;
        private StudentBean student;
        private StatisticsAttendanceBean statisticsAttendance;
        private List<StatisticsExaminationsBean> statisticsExaminations;
        /**
         * Maximum and average scores are stored as strings, so any numeric comparison or sorting
         * needs parsing first.
         */
        private List<StatisticsScoreBean> statisticsScore;

        public String getDate() {
            return date;
        }

        public StudentBean getStudent() {
            return student;
        }

        public StatisticsAttendanceBean getStatisticsAttendance() {
            return statisticsAttendance;
        }

        public List<StatisticsExaminationsBean> getStatisticsExaminations() {
            return statisticsExaminations;
        }

        public List<StatisticsScoreBean> getStatisticsScore() {
            return statisticsScore;
        }

        public static class StudentBean {

            private String photo;

            public String getPhoto() {
                return photo;
            }
        }

        public static class StatisticsAttendanceBean {

            /**
             * As ints these counts can never be null; they read 0 if never set.
             */
            private int countAbsence;
            private int countLeave;

            public int getCountAbsence() {
                return countAbsence;
            }

            public int getCountLeave() {
                return countLeave;
            }
        }

        public static class StatisticsExaminationsBean {

            private String name;
            /**
             * examinationsNum is a string, not a number.
             */
            private String examinationsNum;

            public String getName() {
                return name;
            }

            public String getExaminationsNum() {
                return examinationsNum;
            }
        }

        public static class StatisticsScoreBean {

            private String name;
            private String maxScore;
            private String avgScore;

            public String getName() {
                return name;
            }

            public String getMaxScore() {
                return maxScore;
            }

            public String getAvgScore() {
                return avgScore;
            }
        }
    }
}
