package com.melmelin.huanggangmiddleschoolparent.controller.model.parent;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;

/**
 * 校园简报
 */
public class CampusBulletinModel extends BaseModel {

}
