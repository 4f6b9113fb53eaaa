/*
 * Carries a homework list response. On top of BaseModel it holds a list of ResultBean entries,
 * each with an id, title, remark, subject name, creation time, file id and a review flag.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import java.util.List;

/**
 * 用途:作业
 */
public class WorkModel extends BaseModel {

    /**
     * Stays null until something assigns it, because getResult does not substitute an empty list.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String title;
        private String remark;
        private String subjectName;
        private String createTime;
        private String fileId;
        private int isReview;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFileId() {
            return fileId;
        }

        public int getIsReview() {
            return isReview;
        }

        /**
         * This is the only setter, so the review flag is the one value a screen can change on an
         * entry after it is loaded.
         */
        public void setIsReview(int isReview) {
            this.isReview = isReview;
        }
    }
}
