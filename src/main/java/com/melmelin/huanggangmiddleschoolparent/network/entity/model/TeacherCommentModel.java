/*
 * Student list for teacher comments. Each ResultBean implements Serializable, so an entry can be
 * written through Java serialization. isSelect is the one field with a setter.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用途:老师评语学生列表
 */
public class TeacherCommentModel extends BaseModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private String studentId;
        private String name;
        private String photo;
        /**
         * num stays a string; parse it before any arithmetic.
         */
        private String num;
        /**
         * A string, not a boolean. setIsSelect() changes only this field and leaves the rest as
         * parsed.
         */
        private String isSelect;

        public String getStudentId() {
            return studentId;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getNum() {
            return num;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }
    }
}
