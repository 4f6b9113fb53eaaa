/*
 * Loads the parent's leave records into a RecyclerView one page at a time, calling findLeave with
 * 0 as its first argument where the read-tab presenter passes 1. bindAdapter must run first,
 * because it creates the adapter that every network callback writes to. It also registers this
 * presenter as the adapter's load-more listener, so scrolling to the end calls
 * onLoadMoreRequested, which calls getData. The page counter is kept between calls and only moves
 * forward after a successful page that contained rows.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.LeaveReaderModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.LeaveNotReaderView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseObserver;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.FindLeaveEntity;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.LeaveRecordAdapter_p;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假记录-未读
 */

public class LeaveNotReadPresenter extends RxPresenter implements BaseQuickAdapter.RequestLoadMoreListener {

    private LeaveNotReaderView readerView;
    private LeaveReaderModel readerModel;
    /**
     * Next page to request, starting at 1; a failed or empty load leaves it unchanged, so a retry
     * asks for the same page again.
     */
    private int page = 1;
    /**
     * Rows per page sent to the server; it does not decide when loading stops, since that happens
     * only when a page comes back empty.
     */
    private int rows = 10;

    public LeaveNotReadPresenter(Context context, LeaveNotReaderView readerView) {

        super(context);
        this.readerView = readerView;

        readerModel = new LeaveReaderModel();

    }

    /**
     * Initial, empty list handed to the adapter in bindAdapter.
     */
    private List<FindLeaveEntity> datas = new ArrayList<>();
    private LeaveRecordAdapter_p adapter;


    public void getData() {
        readerModel.findLeave(0, page, rows).subscribe(new BaseObserver<BaseEntity<List<FindLeaveEntity>>>(mContext) {
            @Override
            protected void onSuccess(BaseEntity<List<FindLeaveEntity>> t) {
                // Only code "0" counts as success. Any other code leaves the list as it is and
                // marks the load as failed, like an error.
                if (TextUtils.equals(t.getE(), "0")) {
                    if (t.getResult() != null && t.getResult().size() > 0) {
                        // Example: page 1 returns 10 rows, so page becomes 2 and the rows are
                        // appended; a later empty page calls loadMoreEnd and the adapter stops
                        // asking for more.
                        ++page;
                        adapter.addData(t.getResult());
                        adapter.loadMoreComplete();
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
                adapter.loadMoreFail();
            }
        });
    }


    public void bindAdapter(RecyclerView recyclerView) {

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.setAdapter(adapter = new LeaveRecordAdapter_p(R.layout.item_leave_record, datas));

        adapter.setOnLoadMoreListener(this, recyclerView);

        // If the first rows do not fill the screen, the adapter turns load-more off instead of
        // requesting again straight away.
        adapter.disableLoadMoreIfNotFullPage();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }


    @Override
    public void onLoadMoreRequested() {
        getData();
    }
}
