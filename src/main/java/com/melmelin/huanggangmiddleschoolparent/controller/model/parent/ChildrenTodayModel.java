/*
 * Wraps the findCoursesByType request. The type string is the only form field, and the list of
 * ChildrenTodayEntity comes back through the io-to-main-thread observable from BaseModel.
 */
package com.melmelin.huanggangmiddleschoolparent.controller.model.parent;

import com.melmelin.huanggangmiddleschoolparent.network.api.ApiService;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ChildrenTodayEntity;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 孩子今日考勤
 */
public class ChildrenTodayModel extends BaseModel {

    public Observable<BaseEntity<List<ChildrenTodayEntity>>> findCoursesByType(String type) {
        ApiService apiService = RetrofitManager.getInstance().create(ApiService.class, Constant.baseUrl);
        // A new map is made for each call, so concurrent requests share no parameter state.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        return observable(apiService.findCoursesByType(map));
    }
}
