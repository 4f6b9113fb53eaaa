/*
 * Parent-side comment response: a list of entries, each with a student name, creation time, remark
 * text and speech URL. CommentHistotyModel reuses this ResultBean, so field changes here reach
 * both.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import java.util.List;

/**
 * 用途:家长端评语
 */
public class CommentModel extends BaseModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String studentName;
        private String createTime;
        private String remark;
        /**
         * Kept as a string; nothing here fetches or validates it.
         */
        private String speechUrl;

        public String getStudentName() {
            return studentName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getSpeechUrl() {
            return speechUrl;
        }
    }
}
