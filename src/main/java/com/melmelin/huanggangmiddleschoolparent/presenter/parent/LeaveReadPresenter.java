/*
 * Loads the leave records for the read tab into a RecyclerView one page at a time, calling
 * findLeave with 1 as its first argument where the unread presenter passes 0. bindAdapter must run
 * before any load, because it creates the adapter that the callbacks update and hooks this
 * presenter up as the adapter's load-more listener. Tapping a row opens the leave detail screen
 * with that row as JSON.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.LeaveReaderModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.LeaveReaderView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseObserver;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.FindLeaveEntity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher.LeaveContentActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.LeaveRecordAdapter_p;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假记录-已读
 */

public class LeaveReadPresenter extends RxPresenter implements BaseQuickAdapter.RequestLoadMoreListener {

    private List<FindLeaveEntity> datas = new ArrayList<>();
    private LeaveRecordAdapter_p adapter;
    private LeaveReaderModel readerModel;
    private LeaveReaderView readerView;

    /**
     * Next page to request, starting at 1; it moves only after a page that returned rows.
     */
    private int page = 1;
    private int rows = 10;


    public LeaveReadPresenter(Context context, LeaveReaderView readerView) {
        super(context);
        this.readerView = readerView;
        readerModel = new LeaveReaderModel();

    }

    //条目列表数据
    public void getData() {

        readerModel.findLeave(1, page, rows).subscribe(new BaseObserver<BaseEntity<List<FindLeaveEntity>>>(mContext) {
            @Override
            protected void onSuccess(BaseEntity<List<FindLeaveEntity>> t) {

                if (TextUtils.equals(t.getE(), "0")) {

                    if (t.getResult() != null && t.getResult().size() > 0) {
                        ++page;
                        // The adapter is told the load finished before the new rows are appended;
                        // an empty page instead ends load-more, and a code other than "0" marks
                        // the load as failed.
                        adapter.loadMoreComplete();
                        adapter.addData(t.getResult());
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void onDisposable(Disposable d) {
                add(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Network errors also mark the load as failed, so the same page is requested again
                // on the next load-more.
                adapter.loadMoreFail();
            }
        });
    }


    public void bindAdapter(RecyclerView recyclerView) {


        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.setAdapter(adapter = new LeaveRecordAdapter_p(R.layout.item_leave_record, datas));

        adapter.setOnLoadMoreListener(this, recyclerView);

        // Turns load-more off when the first rows do not fill the screen, so a short list does not
        // trigger requests on its own.
        adapter.disableLoadMoreIfNotFullPage();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The clicked FindLeaveEntity is turned into JSON with Gson and sent under the
                // extra key "date", so the detail screen must read that same key.
                Gson gson = new Gson();

                mContext.startActivity(new Intent(mContext, LeaveContentActivity.class).

                        putExtra("date", gson.toJson(adapter.getData().get(position),
                                new TypeToken<FindLeaveEntity>() {
                                }.getType())));
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        getData();
    }
}
