/*
 * Builds form maps for two photo-binding requests. It hands each ApiService call to
 * BaseModel.observable, so the request runs on the io scheduler and the result arrives on the main
 * thread.
 */
package com.melmelin.huanggangmiddleschoolparent.controller.model;

import com.melmelin.huanggangmiddleschoolparent.network.api.ApiService;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录注册
 */
public class HttpModel extends BaseModel {

    //绑定孩子照片 json:[{"photoId":"","studentId":""}]
    public Observable<BaseEntity<String>> bindStudentImage(String json) {
        ApiService apiService = RetrofitManager.getInstance().create(ApiService.class, Constant.baseUrl);
        Map<String, Object> map = new HashMap<>();
        // The whole JSON array is sent as one string under the key json, not as separate fields.
        map.put("json", json);
        return observable(apiService.bindStudentImage(map));
    }

    //绑定老师照片
    public Observable<BaseEntity<String>> bindTeacherImage(String photoId) {
        ApiService apiService = RetrofitManager.getInstance().create(ApiService.class, Constant.baseUrl);
        Map<String, Object> map = new HashMap<>();
        // Only the photo id is sent.
        map.put("photoId", photoId);
        return observable(apiService.bindTeacherImage(map));
    }
}
