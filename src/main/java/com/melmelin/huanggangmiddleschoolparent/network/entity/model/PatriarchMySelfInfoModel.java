/*
 * Parent profile response: one ResultBean with the parent's phone and a list of child entries,
 * each with a name, class name and an int num.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import java.util.List;

/**
 * 用途:家长个人中心
 */
public class PatriarchMySelfInfoModel extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String phone;
        /**
         * Null unless supplied; guard before iterating.
         */
        private List<ListBean> list;

        public String getPhone() {
            return phone;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;
            private String className;
            /**
             * A primitive int, so an entry lacking it reads as 0 rather than null.
             */
            private int num;

            public String getName() {
                return name;
            }

            public String getClassName() {
                return className;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
