/*
 * Submits a leave request and fetches the parent's children list. Each call builds its own
 * ApiService for Constant.baseUrl and wraps it with BaseModel.observable. addLeave returns a raw
 * BaseEntity with no typed payload.
 */
package com.melmelin.huanggangmiddleschoolparent.controller.model.parent;

import com.melmelin.huanggangmiddleschoolparent.network.api.ApiService;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ChildrenEntity;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 家长请假
 */
public class LeaveModel_p extends BaseModel {

    public Observable<BaseEntity> addLeave(String studentNum, String reason, String startTime, String endTime,
                                           String remarks, String photoIds, String duration, String phone) {
        ApiService apiService = RetrofitManager.getInstance().create(ApiService.class, Constant.baseUrl);
        Map<String, Object> map = new HashMap<>();
        // All eight arguments go in as strings under their own names; a null argument is still put
        // into the HashMap as a null value.
        map.put("studentNum", studentNum);
        map.put("reason", reason);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("remarks", remarks);
        map.put("photoIds", photoIds);
        map.put("duration", duration);
        map.put("phone", phone);
        return observable(apiService.addLeave(map));
    }

    //查询孩子
    public Observable<BaseEntity<List<ChildrenEntity>>> findStudents() {
        ApiService apiService = RetrofitManager.getInstance().create(ApiService.class, Constant.baseUrl);
        // An empty map is still passed, so this request carries no fields of its own.
        return observable(apiService.findStudents(new HashMap<>()));
    }
}
