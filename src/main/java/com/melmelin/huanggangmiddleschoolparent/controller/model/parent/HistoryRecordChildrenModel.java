/*
 * Requests one page of HistoryRecordChildrenEntity records from findClockThreeDays and threads the
 * call through BaseModel.observable.
 */
package com.melmelin.huanggangmiddleschoolparent.controller.model.parent;

import com.melmelin.huanggangmiddleschoolparent.network.api.ApiService;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.HistoryRecordChildrenEntity;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 孩子历史考勤
 */
public class HistoryRecordChildrenModel extends BaseModel {

    public Observable<BaseEntity<List<HistoryRecordChildrenEntity>>> findClockThreeDays(int pageNum, int pageSize) {
        ApiService apiService = RetrofitManager.getInstance().create(ApiService.class, Constant.baseUrl);
        Map<String, Object> map = new HashMap<>();
        // The paging keys here are pageNum and pageSize, unlike the page and rows keys used by
        // LeaveReaderModel; both ints are boxed into the Object map as given.
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        return observable(apiService.findClockThreeDays(map));
    }
}
