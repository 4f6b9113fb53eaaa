/*
 * Empty model class with nothing declared beyond the BaseModel parent.
 */
package com.melmelin.huanggangmiddleschoolparent.controller.model.teacher;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;

public class LeaveModel_t extends BaseModel {

}
