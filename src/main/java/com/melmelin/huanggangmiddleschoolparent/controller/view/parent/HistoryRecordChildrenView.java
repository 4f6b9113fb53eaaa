/*
 * View contract with two callbacks: getData delivers a list of HistoryRecordChildrenEntity
 * records, while onError takes no arguments and so carries no failure details.
 */
package com.melmelin.huanggangmiddleschoolparent.controller.view.parent;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseView;
import com.melmelin.huanggangmiddleschoolparent.network.entity.HistoryRecordChildrenEntity;

import java.util.List;

public interface HistoryRecordChildrenView extends BaseView {
    void getData(List<HistoryRecordChildrenEntity> list);

    void onError();
}
