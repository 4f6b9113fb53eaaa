/*
 * Lists attendance totals. init gives the RecyclerView a vertical layout and a divider, fills a
 * WorkTotalAdapter from the presenter's data and adds a header whose date text opens
 * Work_tActivity when tapped. The fragment serves as its own click listener for that header view.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.WorkTotalView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.network.utils.RecycleViewDivider;
import com.melmelin.huanggangmiddleschoolparent.presenter.teacher.WorkTotalPresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher.Work_tActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.WorkTotalAdapter;

public class WorkTotalFragment extends BaseFragment<WorkTotalPresenter> implements WorkTotalView, View.OnClickListener {

    RecyclerView recyclerView;
    TextView tvDateClock;

    @Override
    protected WorkTotalPresenter createPresenter() {
        return new WorkTotalPresenter(getActivity(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_total;
    }

    @Override
    protected void init(View parent) {
        // recyclerView must already be set when init runs, since this class never looks it up.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(LinearLayoutManager.VERTICAL, 4, getActivity()));
        // The rows come from presenter.getData(), read once at init.
        WorkTotalAdapter adapter = new WorkTotalAdapter(R.layout.item_child_work_total, R.layout.item_work_total, presenter.getData());
        // Inflated with recyclerView as the parent for layout params but not attached;
        // addHeaderView then places it as the adapter's first item.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_work_total, recyclerView, false);
        // tvDateClock lives in the header rather than the fragment layout, so it exists only after
        // this inflation.
        tvDateClock = header.findViewById(R.id.tv_clock_date);
        tvDateClock.setOnClickListener(this);
        adapter.addHeaderView(header);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showResult(String msg) {

    }

    @Override
    public void onClick(View v) {
        // Only tv_clock_date is handled, and clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.tv_clock_date:
                startActivity(new Intent(getActivity(), Work_tActivity.class));
                break;
        }
    }
}
