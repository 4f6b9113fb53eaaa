/*
 * Application subclass that keeps a static reference to itself and a list of activities that
 * register themselves, so finishAllActivity can close them all together. onCreate sets the
 * instance before any activity can read it.
 */
package com.melmelin.huanggangmiddleschoolparent.app;

import android.app.Activity;
import android.app.Application;
import android.os.StrictMode;

import com.melmelin.huanggangmiddleschoolparent.network.InitRetrofit;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    private static MyApplication instance;
    /**
     * Activities are only ever added here, never removed one by one; the list is emptied only by
     * finishAllActivity.
     */
    private List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //网络请求和ACache都从这里取Context，必须在任何请求之前设置
        InitRetrofit.setmContext(this);
        //作业附件下载后以file://地址分享（WorkAdapter），7.0起系统默认禁止，这里放开
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    //关闭记录的所有页面
    public void finishAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
