/*
 * Base class for presenters that gather RxJava subscriptions in one CompositeDisposable.
 * Subclasses register each Disposable through add(), and detach() ends all of them when the page
 * closes.
 */
package com.melmelin.huanggangmiddleschoolparent.network.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter基类，收集订阅，页面销毁时由detach()统一取消
 */
public class RxPresenter {
    protected Context mContext;
    private CompositeDisposable mDisposable = new CompositeDisposable();

    public RxPresenter(Context context) {
        this.mContext = context;
    }

    protected void add(Disposable d) {
        mDisposable.add(d);
    }

    //取消所有订阅
    public void detach() {
        // clear() disposes every collected subscription but, unlike dispose(), keeps the container
        // open, so add() after detach() still tracks new subscriptions.
        mDisposable.clear();
    }
}
