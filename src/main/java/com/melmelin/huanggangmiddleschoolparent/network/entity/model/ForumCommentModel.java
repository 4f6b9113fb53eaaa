/*
 * Post comment response: a list of read-only comments, each with an id, author name, content,
 * time, a photo string and an isMySelf flag.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import java.util.List;

/**
 * 用途:帖子评论
 */
public class ForumCommentModel extends BaseModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String name;
        private String content;
        private String time;
        /**
         * A single string; nothing here splits it into several photos.
         */
        private String photoString;
        /**
         * A String flag rather than a boolean, so callers compare its text.
         */
        private String isMySelf;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getPhotoString() {
            return photoString;
        }

        public String getIsMySelf() {
            return isMySelf;
        }
    }
}
