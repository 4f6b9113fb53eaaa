/*
 * Shared request helper for all models. observable moves subscription to the io scheduler and
 * delivery to the Android main thread. The upload and leave-query helpers build their parameters,
 * get ApiService from RetrofitManager for Constant.baseUrl, and wrap the call with observable.
 */
package com.melmelin.huanggangmiddleschoolparent.network.base;

import com.melmelin.huanggangmiddleschoolparent.network.api.ApiService;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.FindLeaveEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.UploadImageEntity;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Model基类：io线程请求，主线程回调
 */
public class BaseModel {

    protected <T> Observable<T> observable(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private ApiService apiService() {
        return RetrofitManager.getInstance().create(ApiService.class, Constant.baseUrl);
    }

    //上传的文件，表单名 file
    private Map<String, RequestBody> fileMap(String path) {
        File file = new File(path);
        Map<String, RequestBody> map = new HashMap<>();
        // The key embeds a filename in Retrofit's part name, so a path ending in a.jpg yields a
        // part header of name="file"; filename="a.jpg".
        map.put("file\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        return map;
    }

    //上传图片
    public Observable<BaseEntity<UploadImageEntity>> uploadImage(String path) {
        return observable(apiService().uploadImage(fileMap(path)));
    }

    //上传文件
    public Observable<BaseEntity<UploadImageEntity>> uploadFile(String path) {
        // Uses the same single-file form as uploadImage but sends it to the uploadFile endpoint.
        return observable(apiService().uploadFile(fileMap(path)));
    }

    //老师查询请假 flag 0 未读 1 已读
    public Observable<BaseEntity<List<FindLeaveEntity>>> teacherFindLeave(int flag, int page, int rows) {
        Map<String, Object> map = new HashMap<>();
        // flag is sent under the key type, the same key that LeaveReaderModel uses.
        map.put("type", flag);
        map.put("page", page);
        map.put("rows", rows);
        return observable(apiService().teacherFindLeave(map));
    }
}
