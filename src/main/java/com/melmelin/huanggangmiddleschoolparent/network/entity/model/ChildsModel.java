/*
 * Response listing a parent's children. Its ResultBean adds nothing to ChildrenEntity, so each
 * entry has the same fields and picker text.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

import com.melmelin.huanggangmiddleschoolparent.network.entity.ChildrenEntity;
import java.util.List;

/**
 * 用途:家长的孩子
 */
public class ChildsModel extends BaseModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * An empty subclass that gives the list a nested element type.
     */
    public static class ResultBean extends ChildrenEntity {
    }
}
