package com.melmelin.huanggangmiddleschoolparent.controller.model.parent;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;

/**
 * 论坛
 */
public class ForumModel extends BaseModel {

}
