package com.melmelin.huanggangmiddleschoolparent.controller.model.parent;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;

/**
 * 孩子今日考勤页
 */
public class ChildrenTodayFragmentModel extends BaseModel {

}
