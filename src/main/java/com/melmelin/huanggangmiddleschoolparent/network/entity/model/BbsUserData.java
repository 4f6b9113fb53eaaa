/*
 * Forum user profile response: one ResultBean with a user name, introduction, photo and three
 * counts. The counts are strings as received, so any arithmetic on them needs parsing first.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

/**
 * 用途:论坛用户信息
 */
public class BbsUserData extends BaseModel {

    /**
     * Null when the response has no result.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String userName;
        private String introduce;
        private String photo;
        private String postsNum;
        /**
         * Field names are matched to response keys, as the explicit mapping in PayMoneyModel
         * shows, so renaming this field would stop it being filled.
         */
        private String toMyPariseNum;
        private String myToPariseNum;

        public String getUserName() {
            return userName;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPostsNum() {
            return postsNum;
        }

        public String getToMyPariseNum() {
            return toMyPariseNum;
        }

        public String getMyToPariseNum() {
            return myToPariseNum;
        }
    }
}
