/*
 * Teacher-side requests for class clock-in data. Each method creates an ApiService from the
 * RetrofitManager singleton against Constant.baseUrl, then calls one endpoint. It passes that call
 * through the inherited observable() helper, so callers receive an Observable of
 * BaseEntity-wrapped results.
 */
package com.melmelin.huanggangmiddleschoolparent.controller.model.teacher;

import com.melmelin.huanggangmiddleschoolparent.network.api.ApiService;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ClassClockNumEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ClassManagementEntity;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级管理
 */
public class ClassManagementModel extends BaseModel {

    //查询班级打卡数量
    public Observable<BaseEntity<ClassClockNumEntity>> findByClassClockNum(){
        // The count endpoint takes no request arguments, so nothing is built before the call.
        ApiService apiService = RetrofitManager.getInstance().create(ApiService.class, Constant.baseUrl);
        return observable(apiService.findByClassClockNum());
    }

    //根据状态查询打卡记录
    public Observable<BaseEntity<List<ClassManagementEntity>>> teacherGetClassClock(String status){
        ApiService apiService = RetrofitManager.getInstance().create(ApiService.class, Constant.baseUrl);
        // The map carries a single entry keyed "status", holding the caller's value unchanged.
        Map<String,Object> map = new HashMap<>();
        map.put("status",status);
        return observable(apiService.teacherGetClassClock(map));
    }
}
