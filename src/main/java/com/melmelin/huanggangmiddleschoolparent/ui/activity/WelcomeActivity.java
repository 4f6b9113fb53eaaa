/*
 * Serves as the launch screen: it shows activity_welcome and hands navigation straight to
 * WelcomePresenter.gotoMain from onCreate.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity;

import android.os.Bundle;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.WelcomeView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActivity;
import com.melmelin.huanggangmiddleschoolparent.presenter.WelcomePresenter;

//启动页，两秒后进入登录页或主页
public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        goneTitle(true);
        presenter.gotoMain();
    }

    @Override
    protected WelcomePresenter createPresenter() {
        return new WelcomePresenter(this, this);
    }

    /**
     * Left empty, so results from the presenter are not shown on this screen.
     */
    @Override
    public void showResult(String result) {

    }
}
