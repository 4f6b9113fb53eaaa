package com.melmelin.huanggangmiddleschoolparent.controller.model;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;

/**
 * 主页
 */
public class MainModel extends BaseModel {

}
