package com.melmelin.huanggangmiddleschoolparent.controller.model.parent;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;

/**
 * 评语未读
 */
public class CommentNotReaderModel extends BaseModel {

}
