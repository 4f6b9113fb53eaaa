/*
 * Drives a class attendance screen through two independent requests to ClassManagementModel.
 * getDatas fetches clock-in records filtered by the view's state, and getClockTotalNum fetches a
 * summary count entity. Both treat the reply code the same way: "-1" sends the user to
 * RegisterActivity, and "0" delivers the result to the ClassManagementView. Any other code shows
 * the server's message in a short toast. Each subscription is handed to the inherited add.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.teacher;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melmelin.huanggangmiddleschoolparent.controller.model.teacher.ClassManagementModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.ClassManagementView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseObserver;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ClassClockNumEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ClassManagementEntity;
import com.melmelin.huanggangmiddleschoolparent.network.utils.ToastUtil;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.RegisterActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 班级考勤
 */

public class ClassManagementPresenter extends RxPresenter {
    private ClassManagementView managementView;
    private ClassManagementModel managementModel;

    public ClassManagementPresenter(Context mContext, ClassManagementView managementView) {
        super(mContext);
        this.managementView = managementView;
        this.managementModel = new ClassManagementModel();

    }

    public void getDatas() {
        // The state is read from the view when the request is built, so a later change of state
        // takes effect only on another call.
        managementModel.teacherGetClassClock(managementView.getState())
                .subscribe(new BaseObserver<BaseEntity<List<ClassManagementEntity>>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<ClassManagementEntity>> baseEntity) {
                        // For example, a reply with code "2" neither opens registration nor
                        // updates the list. Only its message is toasted, and whatever the view
                        // already shows stays as it is.
                        if (TextUtils.equals(baseEntity.getE(), "-1")) {
                            mContext.startActivity(new Intent(mContext, RegisterActivity.class));
                        } else if (TextUtils.equals(baseEntity.getE(), "0")) {
                            managementView.getData(baseEntity.getResult());
                        } else {
                            ToastUtil.toastShort(mContext, baseEntity.getMessage());
                        }
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        add(d);
                    }
                });
    }

    public void getClockTotalNum() {
        // This request takes no argument from the view, unlike getDatas. Neither call depends on
        // the other's result, so they can run in either order.
        managementModel.findByClassClockNum()
                .subscribe(new BaseObserver<BaseEntity<ClassClockNumEntity>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<ClassClockNumEntity> baseEntity) {
                        if (TextUtils.equals(baseEntity.getE(), "-1")) {
                            mContext.startActivity(new Intent(mContext, RegisterActivity.class));
                        } else if (TextUtils.equals(baseEntity.getE(), "0")) {
                            // Only a "0" reply reaches the view, so getClockTotalNum on the view
                            // is never handed the payload of an error reply.
                            managementView.getClockTotalNum(baseEntity.getResult());
                        } else {
                            ToastUtil.toastShort(mContext, baseEntity.getMessage());
                        }
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        add(d);
                    }
                });
    }
}
