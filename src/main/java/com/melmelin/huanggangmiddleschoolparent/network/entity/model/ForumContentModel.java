/*
 * Forum post list response, whose ResultBean ForumCModel also uses for one post. Each entry is
 * read-only except praiseNum and giveALike, which have setters and can be updated after parsing.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import java.util.List;

/**
 * 用途:帖子列表
 */
public class ForumContentModel extends BaseModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String name;
        private String photo;
        private String title;
        private String content;
        /**
         * images is a single string; nothing here splits it.
         */
        private String images;
        private String columnName;
        private String createDate;
        /**
         * Kept as a string, unlike praiseNum.
         */
        private String commentNum;
        /**
         * The one int count, so it can change in place, e.g. 5 becomes 6 through
         * setPraiseNum(getPraiseNum() + 1).
         */
        private int praiseNum;
        /**
         * String state with a setter; its accepted values are not defined here.
         */
        private String giveALike;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImages() {
            return images;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public String getGiveALike() {
            return giveALike;
        }

        public void setGiveALike(String giveALike) {
            this.giveALike = giveALike;
        }
    }
}
