/*
 * Lists a child's history records page by page, ten rows at a time, and opens
 * ChildrenTodayActivity for the date of a tapped record. init sets up the list and asks the
 * presenter for page 1. The presenter answers through getData on success or onError on failure.
 * The shared page field is moved by three things: pull-to-refresh resets it to 1, and the refresh
 * layout's load-more and the adapter's load-more each add 1. getData reads its value when the
 * response arrives to decide whether to replace the list or append to it.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.HistoryRecordChildrenView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActivity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.HistoryRecordChildrenEntity;
import com.melmelin.huanggangmiddleschoolparent.network.enums.DrawableEnum;
import com.melmelin.huanggangmiddleschoolparent.network.utils.RecycleViewDivider;
import com.melmelin.huanggangmiddleschoolparent.presenter.parent.HistoryRecordChildrenPresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.EmptyView;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.HistoryRecordChildrenAdapter;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecordChildrenActivity extends BaseActivity<HistoryRecordChildrenPresenter> implements HistoryRecordChildrenView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easyRefreshLayout;
    private HistoryRecordChildrenAdapter adapter;
    /**
     * 1-based page number sent with each request; a value of 1 or less makes the next response
     * replace the list instead of extending it.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int rows = 10;
    /**
     * Backing list handed to the adapter; getData appends to it and clears it for page 1, and item
     * clicks read from it by position.
     */
    private List<HistoryRecordChildrenEntity> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_record_children);
        setTextviewDrawable(R.mipmap.img_back, tvLeft, DrawableEnum.LEFT);
        // Runs after setContentView so the layout's views exist when init configures them.
        init();
    }

    private void init() {
        //设置RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(LinearLayoutManager.VERTICAL, 20, this));
        //获取数据
        presenter.getData(page, rows);
        //设置适配器
        adapter = new HistoryRecordChildrenAdapter(R.layout.item_history_record_children, mData);
        recyclerView.setAdapter(adapter);
        //空布局
        adapter.setEmptyView(EmptyView.getEmptyView(this));
        adapter.setOnLoadMoreListener(this, recyclerView);
        //初始化加载更多
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tabs are stripped and line breaks become spaces, so "A\nB\tC" is passed as "A
                // BC" under the "date" extra.
                startActivity(new Intent(HistoryRecordChildrenActivity.this, ChildrenTodayActivity.class)
                        .putExtra("date", mData.get(position).getDate().replace("\n", " ").replace("\t","")));
            }
        });
        //EasyRefreshLayout————上拉下拉
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Requests the next page; getData appends it because page is now above 1.
                page++;
                presenter.getData(page, rows);
            }

            @Override
            public void onRefreshing() {
              // Back to page 1 so the response clears the list before filling it.
              page = 1;
              presenter.getData(page, rows);
            }
        });
    }

    @Override
    protected HistoryRecordChildrenPresenter createPresenter() {
        // The activity is passed as both constructor arguments.
        return new HistoryRecordChildrenPresenter(this, this);
    }

    /**
     * String results are ignored; list data arrives through getData.
     */
    @Override
    public void showResult(String result) {

    }

    @Override
    public void getData(List<HistoryRecordChildrenEntity> entityList) {
        // The page value at arrival decides the mode: for page 1 the old rows are dropped first.
        if (page <= 1) {
            mData.clear();
            adapter.notifyDataSetChanged();
        }
        // A null list is treated as a failed load and an empty one as the last page, so the
        // adapter shows its end-of-list state and stops requesting more.
        if (entityList != null) {
            if (entityList.size() > 0) {
                mData.addAll(entityList);
                adapter.replaceData(mData);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.loadMoreFail();
        }
        // Both refresh-layout indicators are stopped whichever branch ran, since this response may
        // answer either a refresh or a load-more.
        easyRefreshLayout.loadMoreComplete();
        easyRefreshLayout.refreshComplete();
    }

    @Override
    public void onError() {
        // The adapter's load-more is marked failed and both refresh-layout indicators are
        // stopped. A failed later page is asked for again on the next load-more.
        if (page > 1)
            page--;
        adapter.loadMoreFail();
        easyRefreshLayout.loadMoreComplete();
        easyRefreshLayout.refreshComplete();
    }

    @Override
    public void onLoadMoreRequested() {
        // Same paging step as the refresh layout's onLoadMore, sharing the page field.
        page++;
        presenter.getData(page, rows);
    }
}
