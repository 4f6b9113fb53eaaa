package com.melmelin.huanggangmiddleschoolparent.controller.model.parent;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;

/**
 * 收费通知
 */
public class ChargingNoticeModel extends BaseModel {

}
