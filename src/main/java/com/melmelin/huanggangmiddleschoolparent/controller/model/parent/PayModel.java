/*
 * Data holder for the payment package response, where result holds validList, the list of
 * packages. It extends the BaseModel in network.entity.model, not the request helper in
 * network.base.
 */
package com.melmelin.huanggangmiddleschoolparent.controller.model.parent;

import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel;
import java.util.List;

/**
 * 用途:缴费套餐
 */
public class PayModel extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ValidListBean> validList;

        public List<ValidListBean> getValidList() {
            return validList;
        }

        public static class ValidListBean {

            private String id;
            private String name;
            /**
             * Kept as an int, unlike the string amounts in PayRecordModel.
             */
            private int money;
            private String remake;
            /**
             * This is the only field with a setter, so it can be changed on the client after
             * parsing while the other fields keep their parsed values.
             */
            private boolean isxz;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getMoney() {
                return money;
            }

            public String getRemake() {
                return remake;
            }

            public boolean isIsxz() {
                return isxz;
            }

            public void setIsxz(boolean isxz) {
                this.isxz = isxz;
            }
        }
    }
}
