/*
 * Fetches a paged list of attendance records through the model and sends the outcome to
 * HistoryRecordChildrenView. On success it either sends the user to RegisterActivity or hands the
 * record list to the view. On failure, BaseObserver's own handling runs first and then the view is
 * notified. Each subscription goes to add, so the presenter tracks it.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.content.Context;
import android.content.Intent;

import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.HistoryRecordChildrenModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.HistoryRecordChildrenView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseObserver;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.HistoryRecordChildrenEntity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.RegisterActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HistoryRecordChildrenPresenter extends RxPresenter {

    private HistoryRecordChildrenView childrenView;
    private HistoryRecordChildrenModel childrenModel;

    public HistoryRecordChildrenPresenter(Context context, HistoryRecordChildrenView childrenView) {
        super(context);
        this.childrenView = childrenView;
        childrenModel = new HistoryRecordChildrenModel();
    }

    /** 查询前三天考勤记录 */
    public void getData(int pageNum, int pageSize) {
        // pageNum and pageSize are passed to the model unchanged. The observable is subscribed
        // immediately.
        childrenModel.findClockThreeDays(pageNum, pageSize).subscribe(new BaseObserver<BaseEntity<List<HistoryRecordChildrenEntity>>>(mContext) {
            @Override
            protected void onSuccess(BaseEntity<List<HistoryRecordChildrenEntity>> data) {
                // An E value of "-1" opens RegisterActivity, and the view receives no data for
                // this page.
                if(data.getE().equals("-1")){
                    mContext.startActivity(new Intent(mContext, RegisterActivity.class));
                }else {
                    // The list is given to the view as returned. Whether it is null or empty is
                    // left to the view.
                    childrenView.getData(data.getResult());
                }
            }

            @Override
            protected void onDisposable(Disposable d) {
                // Registers the subscription with the presenter.
                add(d);
            }

            @Override
            public void onError(Throwable e) {
                // Runs BaseObserver's default error handling first, then tells the view. The view
                // receives no error details.
                super.onError(e);
                childrenView.onError();
            }
        });
    }

}
