package com.melmelin.huanggangmiddleschoolparent.controller.model.parent;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;

/**
 * 论坛注册
 */
public class ForumRegisterModel extends BaseModel {

}
