/*
 * School phone directory response: a read-only list of department name and phone number pairs.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import java.util.List;

/**
 * 用途:校园电话
 */
public class CampusPhoneModel extends BaseModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String deptName;
        /**
         * A string, which keeps any leading zeros or separators intact.
         */
        private String phone;

        public String getDeptName() {
            return deptName;
        }

        public String getPhone() {
            return phone;
        }
    }
}
