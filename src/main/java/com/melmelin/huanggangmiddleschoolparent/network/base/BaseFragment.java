/*
 * Fragment side of the presenter setup, with one presenter for each view lifetime.
 */
package com.melmelin.huanggangmiddleschoolparent.network.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * MVP Fragment基类：先创建presenter，再加载布局、绑定控件、调用init
 */
public abstract class BaseFragment<P extends RxPresenter> extends BaseActionBarFragment {
    protected P presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new presenter is made every time the view is created, and it is set before super so
        // that init can already use it.
        presenter = createPresenter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached after the ButterKnife views have been unbound.
        presenter.detach();
    }
}
