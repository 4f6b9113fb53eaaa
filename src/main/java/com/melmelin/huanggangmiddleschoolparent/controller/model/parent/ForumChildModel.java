package com.melmelin.huanggangmiddleschoolparent.controller.model.parent;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;

/**
 * 论坛子页
 */
public class ForumChildModel extends BaseModel {

}
