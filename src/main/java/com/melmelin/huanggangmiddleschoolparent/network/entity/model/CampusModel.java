/*
 * Response listing school notices: a list of ResultBean, each with an id, title, creation time,
 * cutoff time and amount, all as strings.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import java.util.List;

/**
 * 用途:校园简报/收费通知
 */
public class CampusModel extends BaseModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String title;
        private String createTime;
        /**
         * A string; no date parsing happens here.
         */
        private String cutoffTime;
        /**
         * money is text, so parse it before any sum or comparison, e.g. "10" + "5" as strings
         * gives "105", not 15.
         */
        private String money;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCutoffTime() {
            return cutoffTime;
        }

        public String getMoney() {
            return money;
        }
    }
}
