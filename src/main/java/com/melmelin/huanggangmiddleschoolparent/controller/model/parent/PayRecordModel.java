/*
 * Read-only data holder for payment records: result is a list of entries, each holding amount,
 * time, type and goods as strings with no setters.
 */
package com.melmelin.huanggangmiddleschoolparent.controller.model.parent;

import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel;
import java.util.List;

/**
 * 用途:缴费记录
 */
public class PayRecordModel extends BaseModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String payMoney;
        private String payTime;
        private String payType;
        private String goods;

        public String getPayMoney() {
            return payMoney;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getGoods() {
            return goods;
        }
    }
}
