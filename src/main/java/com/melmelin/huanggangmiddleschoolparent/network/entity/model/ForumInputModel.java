/*
 * Response wrapper whose result reuses ForumCommentModel.ResultBean, so this response shares that
 * type's fields.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

/**
 * 用途:显示输入的评论
 */
public class ForumInputModel extends BaseModel {

    private ForumCommentModel.ResultBean result;

    public ForumCommentModel.ResultBean getResult() {
        return result;
    }

    public void setResult(ForumCommentModel.ResultBean result) {
        this.result = result;
    }
}
