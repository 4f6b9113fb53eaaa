/*
 * Observer that hands the Disposable to onDisposable so subclasses can keep it for cancelling. It
 * passes each item to onSuccess and shows any error message as a short toast.
 */
package com.melmelin.huanggangmiddleschoolparent.network.base;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.network.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求结果回调，结果已由BaseModel切换到主线程
 */
public abstract class BaseObserver<T> implements Observer<T> {
    protected Context mContext;

    public BaseObserver(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        onDisposable(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Subclasses that need other error handling must override this; onSuccess is not called
        // after an error.
        ToastUtil.toastShort(mContext, e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    protected abstract void onDisposable(Disposable d);
}
