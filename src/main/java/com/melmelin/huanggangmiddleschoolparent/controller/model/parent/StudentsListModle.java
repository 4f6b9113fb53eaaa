/*
 * Holds the list of a parent's children.
 */
package com.melmelin.huanggangmiddleschoolparent.controller.model.parent;

import com.melmelin.huanggangmiddleschoolparent.network.entity.ChildrenEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel;
import java.util.List;

/**
 * 用途:家长的孩子
 */
public class StudentsListModle extends BaseModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Adds no members, so each entry has exactly the fields of ChildrenEntity.
     */
    public static class ResultBean extends ChildrenEntity {
    }
}
