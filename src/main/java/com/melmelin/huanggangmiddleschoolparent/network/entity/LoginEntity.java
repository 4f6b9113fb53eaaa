/*
 * Login payload: the account id, user name, status and director flag, plus a list of ListBean
 * student entries. The outer fields are read-only. ListBean has setters for every field, so its
 * entries can be changed after parsing.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity;

import java.util.List;

/**
 * 用途:登录返回
 */
public class LoginEntity {

    private String id;
    private String userName;
    private String status;
    /**
     * Kept as a String rather than a boolean, so callers compare its text.
     */
    private String isTeacherDirector;
    /**
     * Null when the response has no list; guard before iterating.
     */
    private List<ListBean> list;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getStatus() {
        return status;
    }

    public String getIsTeacherDirector() {
        return isTeacherDirector;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Student entry with a student id, name and photo path strings and the boolean gone.
     */
    public static class ListBean {

        private String studentId;
        private String name;
        private String photoPath;
        /**
         * The only non-string field; as a primitive it is false unless set.
         */
        private boolean gone;

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public boolean isGone() {
            return gone;
        }

        public void setGone(boolean gone) {
            this.gone = gone;
        }
    }
}
