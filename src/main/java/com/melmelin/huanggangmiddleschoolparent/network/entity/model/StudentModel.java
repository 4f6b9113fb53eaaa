/*
 * Response listing a teacher's students as studentId/name pairs, with the name also serving as
 * picker text.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import java.util.List;

/**
 * 用途:老师的学生
 */
public class StudentModel extends BaseModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String studentId;
        private String name;

        public String getStudentId() {
            return studentId;
        }

        public String getName() {
            return name;
        }

        //选择器显示的文字
        public String getPickerViewText() {
            // The same value as getName(), so a null name gives a null label.
            return name;
        }
    }
}
