/*
 * Sends a teacher's decision on leave requests to the server. approveLeve collects the ids, reply
 * type and reply text from the LeaveContentView and posts them to the approveLeave endpoint
 * through the RetrofitManager singleton. It reports back through the view or a toast. The
 * LeaveContentModel created in the constructor is held in a field alongside the view.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.teacher;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.controller.model.teacher.LeaveContentModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.LeaveContentView;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.ToastUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 审核结果
 */

public class LeaveContentPresenter extends RxPresenter {
    private LeaveContentView view;
    private LeaveContentModel model;

    public LeaveContentPresenter(Context mContext, LeaveContentView view) {
        super(mContext);
        this.view = view;
        model = new LeaveContentModel();
    }

    public void approveLeve() {
        // All three values are read from the view at call time. The reply type is turned into text
        // by concatenating it with an empty string, so a value of 2 is sent as "2". setaClass
        // names BaseModel as the type the callback receives.
        ApiBuilder apiBuilder = new ApiBuilder("app/teacher/leave/approveLeave")
                .Params("ids", view.getIdss())
                .Params("type", view.replyType() + "")
                .Params("reply", view.reply())
                .setaClass(BaseModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<BaseModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, BaseModel result) {
                // Only an ok result reaches the view, which receives the code from getE. Failures
                // and non-ok results leave the view unchanged and show why in a toast.
                if (result.isOk()) {
                    view.showResult(result.getE());
                } else {
                    ToastUtil.toastShort(mContext, result.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure only toasts the throwable's message, and the view is not
                // told.
                ToastUtil.toastShort(mContext, t.getMessage());
            }
        });
    }
}
