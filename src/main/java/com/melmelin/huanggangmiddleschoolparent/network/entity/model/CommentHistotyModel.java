/*
 * History comment response. Its ResultBean is an empty subclass of CommentModel.ResultBean, so
 * entries carry the same four fields.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import java.util.List;

/**
 * 用途:历史评语
 */
public class CommentHistotyModel extends BaseModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean extends CommentModel.ResultBean {
    }
}
