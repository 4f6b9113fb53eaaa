/*
 * Teacher profile response: phone, an int director flag, position and class name, plus student,
 * leave, normal and exception counts kept as strings.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

/**
 * 用途:老师个人中心
 */
public class TeacherMySelfInfoModel extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String phone;
        /**
         * The only int here; a missing value reads as 0.
         */
        private int isDirector;
        private String position;
        private String className;
        /**
         * The counts arrive as strings, so adding leave and normal, e.g. "2" and "30" to 32, needs
         * both parsed first.
         */
        private String studentNum;
        private String leaveNum;
        private String normalNum;
        private String exceptionNum;

        public String getPhone() {
            return phone;
        }

        public int getIsDirector() {
            return isDirector;
        }

        public String getPosition() {
            return position;
        }

        public String getClassName() {
            return className;
        }

        public String getStudentNum() {
            return studentNum;
        }

        public String getLeaveNum() {
            return leaveNum;
        }

        public String getNormalNum() {
            return normalNum;
        }

        public String getExceptionNum() {
            return exceptionNum;
        }
    }
}
