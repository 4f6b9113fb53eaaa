package com.melmelin.huanggangmiddleschoolparent.controller.model.parent;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;

/**
 * 校园电话
 */
public class CampusTelephoneDirectoryModel extends BaseModel {

}
