package com.melmelin.huanggangmiddleschoolparent.controller.model.parent;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;

/**
 * 成绩通知
 */
public class PerformanceNoticeModel extends BaseModel {

}
