/*
 * Fetches one page of leave records filtered by type. It uses the same three keys as
 * BaseModel.teacherFindLeave but calls the findLeave endpoint instead.
 */
package com.melmelin.huanggangmiddleschoolparent.controller.model.parent;

import com.melmelin.huanggangmiddleschoolparent.network.api.ApiService;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.FindLeaveEntity;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 家长请假记录 type 0 未读 1 已读
 */
public class LeaveReaderModel extends BaseModel {

    public Observable<BaseEntity<List<FindLeaveEntity>>> findLeave(int type, int page, int rows) {
        ApiService apiService = RetrofitManager.getInstance().create(ApiService.class, Constant.baseUrl);
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        // page and rows are passed through unchanged; no range check happens here, so the server
        // gets whatever the caller supplies.
        map.put("page", page);
        map.put("rows", rows);
        return observable(apiService.findLeave(map));
    }
}
