/*
 * Shows the current user's leave records as a paged list that grows as the user scrolls. onCreate
 * sets the layout and title, then binds the adapter and fetches page one. Each later page comes
 * from the adapter's load-more callback, which calls the same getData. The page counter is shared
 * state: it advances only after a page returns entries, so a failed or rejected request retries
 * the same page next time. Tapping a record whose audit flag is 2 opens its detail screen with the
 * record serialised to JSON.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarActivity;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.FindLeaveEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.FindLeaveModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.LeaveRecordAdapter_p;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

//请假记录
public class LeaveRecordTeacherActivity extends BaseActionBarActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView recyclerView;
    private LeaveRecordAdapter_p adapter;
    /**
     * Backing list handed to the adapter; later pages are appended through adapter.addData.
     */
    private List<FindLeaveEntity> datas = new ArrayList<>();
    /**
     * Next page to request, starting at 1; rows is the page size sent with each request.
     */
    private int page = 1;
    private int rows = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_record_teacher);
        setTvMainTitle(R.string.leave_record);
        init();

    }

    private void init() {
        bindAdapter();
        getData();
    }

    public void bindAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LeaveRecordAdapter_p(R.layout.item_leave_record, datas);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only records whose getIsAudit() equals 2 open a detail screen; taps on other
                // records do nothing.
                if (datas.get(position).getIsAudit() == 2) {

                    Gson gson = new Gson();
                    // The detail screen receives the tapped entry as JSON under the "date" key and
                    // the string "1" under "type".
                    startActivity(new Intent(LeaveRecordTeacherActivity.this, LeaveContentActivity.class).putExtra("type", "1").putExtra("date", gson.toJson(adapter.getData().get(position), new TypeToken<FindLeaveEntity>() {
                    }.getType())));
                }
            }
        });
    }


    private void getData() {
        ApiBuilder builder;
        // Constant.idType 0 selects the findMyLeave endpoint; any other value selects findLeave.
        if (Constant.idType == 0) {
            builder = new ApiBuilder("app/teacher/leave/findMyLeave");
        } else {
            builder = new ApiBuilder("app/teacher/leave/findLeave");
        }
        builder.Params("page", "" + page)
                .Params("rows", "" + rows)
                .setaClass(FindLeaveModel.class);
        RetrofitManager.getInstance().post(builder, new CallBack<FindLeaveModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, FindLeaveModel model) {
                if (model.isOk()) {
                    // Example: page 1 returns 10 entries, so page becomes 2 and the entries are
                    // appended; a later null or empty result calls loadMoreEnd, which stops
                    // further load-more requests.
                    if (model.getResult() != null && model.getResult().size() > 0) {
                        page++;
                        adapter.loadMoreComplete();
                        adapter.addData(model.getResult());
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    // A response flagged not ok ends the loading state without advancing page, so
                    // the next load-more asks for the same page again.
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                // On a network failure the adapter shows its load-more failure state and page
                // stays unchanged.
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        getData();
    }
}
