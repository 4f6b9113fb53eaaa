/*
 * Adds a presenter and a context field on top of the title-bar activity; subclasses must call
 * super.onCreate before using presenter.
 */
package com.melmelin.huanggangmiddleschoolparent.network.base;

import android.content.Context;
import android.os.Bundle;

/**
 * MVP Activity基类：onCreate中创建presenter，页面销毁时取消presenter的订阅
 */
public abstract class BaseActivity<P extends RxPresenter> extends BaseActionBarActivity {
    protected P presenter;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The presenter is created after super.onCreate, so it is still null while the base class
        // runs.
        presenter = createPresenter();
    }

    protected abstract P createPresenter();

    //返回图标由子类设置
    @Override
    protected void initTitle() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a createPresenter that returned null.
        if (presenter != null) {
            presenter.detach();
        }
    }
}
