package com.melmelin.huanggangmiddleschoolparent.network.callback;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * A callback for a Request
 *
 * @param <T> 结果对象
 */
public interface CallBack<T> {

    /**
     * Success  on request callback
     */
    void onSuccess(Call<ResponseBody> call, T t);

    /**
     * Fail on request  callback
     */
    void onFailure(Call<ResponseBody> call, Throwable t);
}
