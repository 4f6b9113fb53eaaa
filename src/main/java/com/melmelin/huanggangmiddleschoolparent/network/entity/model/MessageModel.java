/*
 * Message response: a list of entries, each with a type string, content and creation time.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import java.util.List;

/**
 * 用途:消息
 */
public class MessageModel extends BaseModel {

    /**
     * Null when the response omits result.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * type is text; its values are not defined here.
         */
        private String type;
        private String content;
        private String createTime;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
