/*
 * Response wrapper whose result is a list of FindLeaveEntity. getResult returns the stored list
 * itself, or null if it was never set.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import com.melmelin.huanggangmiddleschoolparent.network.entity.FindLeaveEntity;

import java.util.List;

public class FindLeaveModel extends BaseModel {

    private List<FindLeaveEntity> result;

    public List<FindLeaveEntity> getResult() {
        return result;
    }

    public void setResult(List<FindLeaveEntity> result) {
        this.result = result;
    }
}
