/*
 * Single post detail response. Its ResultBean is an empty subclass of
 * ForumContentModel.ResultBean, so one post has the same fields as a list entry.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

/**
 * 用途:帖子详情
 */
public class ForumCModel extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean extends ForumContentModel.ResultBean {
    }
}
