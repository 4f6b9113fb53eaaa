/*
 * Response listing a teacher's classes as id/name pairs, with the name doubling as picker text.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import java.util.List;

/**
 * 用途:老师的班级
 */
public class ClasssModel extends BaseModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        //选择器显示的文字
        public String getPickerViewText() {
            // The picker label is the class name, so a null name gives a null label.
            return name;
        }
    }
}
