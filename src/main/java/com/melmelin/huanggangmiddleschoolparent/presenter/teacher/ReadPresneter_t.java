/*
 * Loads a teacher's leave list page by page into a RecyclerView, driven by the adapter's load-more
 * callback. bindAdapter creates the adapter that getData's callbacks use, so it must run first.
 * Each successful non-empty response either replaces the list (page 1) or appends to it, then
 * advances the page counter. Empty results end paging, and error codes or exceptions mark the load
 * as failed so the same page is retried.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.teacher;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.teacher.ReadModel_t;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.ReadView_t;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseObserver;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.FindLeaveEntity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.EmptyView;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.StudentLeaveAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ReadPresneter_t extends RxPresenter implements BaseQuickAdapter.RequestLoadMoreListener {
    private ReadModel_t model_t;
    private ReadView_t view_t;
    private List<FindLeaveEntity> datas = new ArrayList<>();
    private StudentLeaveAdapter adapter;
    /**
     * Next page number to request. It is public and mutable, starts at 1, and is incremented in
     * onSuccess only when a page returns rows.
     */
    public int page = 1;
    /**
     * Page size sent with every request.
     */
    private int rows = 10;

    public ReadPresneter_t(Context context, ReadView_t view_t) {
        super(context);
        this.view_t = view_t;
        model_t = new ReadModel_t();
    }

    public void getData(){
        // Requests page `page` with `rows` items; the leading 1 is passed unchanged on every call.
        model_t.teacherFindLeave(1, page, rows)
                .subscribe(new BaseObserver<BaseEntity<List<FindLeaveEntity>>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<FindLeaveEntity>> baseEntity) {
                        // Only code "0" is handled. Any other code marks the load as failed.
                        if (TextUtils.equals(baseEntity.getE(), "0")){
                            // A null or empty result calls loadMoreEnd, which stops further
                            // loading; page is not incremented.
                            if (baseEntity.getResult()!=null&&baseEntity.getResult().size()>0){
                                // Example: the first call (page 1) replaces the adapter contents;
                                // if 10 rows come back, page becomes 2, and the next load-more
                                // appends page 2's rows.
                                if (page==1){
                                    adapter.replaceData(baseEntity.getResult());
                                }else {
                                    adapter.addData(baseEntity.getResult());
                                }
                                // The counter advances before loadMoreComplete so the next
                                // load-more request asks for the following page.
                                page++;
                                adapter.loadMoreComplete();
                            }else {
                                adapter.loadMoreEnd();
                            }
                        }else {
                            // page stays unchanged here, so a retry asks for the same page again.
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onDisposable(Disposable disposable) {
                        // Passes the subscription to the presenter's add so it is kept with the
                        // presenter's other subscriptions.
                        add(disposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // As with an error code, page is left as is so the failed page can be
                        // requested again.
                        adapter.loadMoreFail();
                    }
                });
    }
    public void bindAdapter(RecyclerView mRecyclerView) {
        // The adapter is created over the datas list; getData needs this adapter to exist.
        adapter = new StudentLeaveAdapter(R.layout.item_student_leave, datas);
        mRecyclerView.setAdapter(adapter);
        // Registers this presenter for load-more, so reaching the list's end calls
        // onLoadMoreRequested and then getData.
        adapter.setOnLoadMoreListener(this,mRecyclerView);
        // Casts mContext to Activity, so the presenter must be built with an Activity context or
        // this throws ClassCastException.
        adapter.setEmptyView(EmptyView.getEmptyView((Activity) mContext));
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        getData();
    }
}
