/*
 * Response wrapper whose result carries two counters and two lists of review entries. Each entry
 * is a review time and a student name.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import java.util.List;

/**
 * 用途:考勤审批结果返回的json数据
 */
public class ApprovalModel extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * The counters are stored apart from the lists, and nothing here keeps isReview equal to
         * the size of isReviewList or notReview equal to the size of notReviewList.
         */
        private int isReview;
        private int notReview;
        /**
         * Both lists use NotReviewListBean as their element type, so the same getters read entries
         * from either list. Each getter returns the stored reference, which is null until set.
         */
        private List<NotReviewListBean> isReviewList;
        private List<NotReviewListBean> notReviewList;

        public int getIsReview() {
            return isReview;
        }

        public void setIsReview(int isReview) {
            this.isReview = isReview;
        }

        public int getNotReview() {
            return notReview;
        }

        public void setNotReview(int notReview) {
            this.notReview = notReview;
        }

        public List<NotReviewListBean> getIsReviewList() {
            return isReviewList;
        }

        public void setIsReviewList(List<NotReviewListBean> isReviewList) {
            this.isReviewList = isReviewList;
        }

        public List<NotReviewListBean> getNotReviewList() {
            return notReviewList;
        }

        public void setNotReviewList(List<NotReviewListBean> notReviewList) {
            this.notReviewList = notReviewList;
        }

        /**
         * This entry type is used by both lists despite its name. reviewTime is a String, so no
         * date parsing happens here.
         */
        public static class NotReviewListBean {

            private String reviewTime;
            private String studentName;

            public String getReviewTime() {
                return reviewTime;
            }

            public void setReviewTime(String reviewTime) {
                this.reviewTime = reviewTime;
            }

            public String getStudentName() {
                return studentName;
            }

            public void setStudentName(String studentName) {
                this.studentName = studentName;
            }
        }
    }
}
