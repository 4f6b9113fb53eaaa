/*
 * Loads class clock-in records for a teacher and passes them to an AbnormalMessageView. getDatas
 * reads the view's state and asks ClassManagementModel for matching records. It then routes the
 * reply either to a registration screen or to the view, and hands its subscription to the
 * inherited add.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.teacher;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melmelin.huanggangmiddleschoolparent.controller.model.teacher.ClassManagementModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.AbnormalMessageView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseObserver;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ClassManagementEntity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.RegisterActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 异常打卡
 */

public class AbnormalMessagePresenter extends RxPresenter {
    private ClassManagementModel messageModel;
    private AbnormalMessageView messageView;

    public AbnormalMessagePresenter(Context mContext, AbnormalMessageView view) {
        super(mContext);
        this.messageView = view;
        this.messageModel = new ClassManagementModel();
    }

    public void getDatas() {
        // The filter is read from messageView.getState() when the request is made, so the view
        // must be able to report its state at that point.
        messageModel.teacherGetClassClock(messageView.getState())
                .subscribe(new BaseObserver<BaseEntity<List<ClassManagementEntity>>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<ClassManagementEntity>> baseEntity) {
                        // Code "-1" opens RegisterActivity instead of updating the view. Every
                        // other code, not only "0", passes its result straight to
                        // messageView.getData.
                        if (TextUtils.equals(baseEntity.getE(), "-1")) {
                            mContext.startActivity(new Intent(mContext, RegisterActivity.class));
                        } else {
                            messageView.getData(baseEntity.getResult());
                        }
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        // Hands the subscription to the inherited add, as each request in these
                        // presenters does.
                        add(d);
                    }
                });
    }
}
