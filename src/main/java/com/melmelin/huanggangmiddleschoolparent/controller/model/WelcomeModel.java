package com.melmelin.huanggangmiddleschoolparent.controller.model;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;

/**
 * 欢迎页
 */
public class WelcomeModel extends BaseModel {

}
