/*
 * Runs the splash screen's delayed routing. After a wait it opens MainActivity when both a cached
 * "Set-Cookie" value and a stored "phone" preference exist, and RegisterActivity otherwise, then
 * finishes the splash activity. detach cancels a wait that has not yet fired.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.melmelin.huanggangmiddleschoolparent.MainActivity;
import com.melmelin.huanggangmiddleschoolparent.controller.model.WelcomeModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.WelcomeView;
import com.melmelin.huanggangmiddleschoolparent.network.InitRetrofit;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.utils.PreferenceUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.acache.ACache;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.RegisterActivity;

public class WelcomePresenter extends RxPresenter{

    private WelcomeView mWelcomeView;
    private WelcomeModel mWelcomeModel;
    private Handler handler = new Handler();

    public WelcomePresenter(Context context, WelcomeView welcomeView) {
        super(context);
        this.mWelcomeView = welcomeView;
        this.mWelcomeModel = new WelcomeModel();
    }

    /**
     * Waits 2000 ms on a Handler bound to the creating thread's Looper, then opens the next screen;
     * detach() drops the wait. mContext must be an Activity, because it is cast and finished.
     */
    public void gotoMain(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cookie is read from ACache using InitRetrofit's context rather than
                // mContext.
                if(!TextUtils.isEmpty(ACache.get(InitRetrofit.getmContext()).getAsString("Set-Cookie"))){
                    if (PreferenceUtils.getPrefString(mContext, "phone", "")
                            .equals("")) {
                        mContext.startActivity(new Intent(mContext, RegisterActivity.class));
                    } else {
                        // The stored role must be integer text, because the empty default would
                        // make parseInt throw. It is set before MainActivity starts, so code there
                        // that reads Constant.idType sees the role saved at login.
                        Constant.idType = Integer.parseInt(PreferenceUtils.getPrefString(mContext,
                                "login_type_hg", ""));
                        mContext.startActivity(new Intent(mContext, MainActivity.class));
                    }
                }else {
                    mContext.startActivity(new Intent(mContext, RegisterActivity.class));
                }
                ((Activity) mContext).finish();
            }
        },2000);


    }

    @Override
    public void detach() {
        super.detach();
        // Passing null removes every pending callback and message, including the delayed runnable,
        // so no activity is started after detach.
        handler.removeCallbacksAndMessages(null);
    }

}
