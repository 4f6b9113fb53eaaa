/*
 * Lists homework in a paged, pull-to-refresh list whose data source depends on Constant.idType and
 * on the "type" extra. With idType 0 a teacher endpoint is used, and tapping an item's child view
 * opens ApprovalActivity. Otherwise parent endpoints are used, and the same tap marks the item
 * reviewed on the server. Without type "all", load-more is off and the right header button,
 * labelled for history, reopens this activity with type "all". loaddata shares page and list with
 * the refresh callbacks.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarActivity;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.WorkModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher.ApprovalActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.EmptyView;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.WorkAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class WorkActivity extends BaseActionBarActivity {
    RecyclerView rvView;
    EasyRefreshLayout easylayout;
    /**
     * The list shared with the adapter; loaddata changes it in place and then notifies the
     * adapter.
     */
    List<WorkModel.ResultBean> list = new ArrayList<>();
    WorkAdapter adapter;
    /**
     * The next page to request, starting at 1; it only moves forward when a page returns rows.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);
        setTvMainTitle("作业");
        tvRight.setOnClickListener(view -> {
            Intent intent = new Intent(WorkActivity.this, WorkActivity.class);
            intent.putExtra("type", "all");
            startActivity(intent);
        });
        rvView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WorkAdapter(list);
        adapter.setEmptyView(EmptyView.getEmptyView(this));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (Constant.idType == 0) {
                    Intent intent = new Intent(WorkActivity.this, ApprovalActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                } else {
                    ApiBuilder apiBuilder = new ApiBuilder("app/patriarch/news/review")
                            .Params("id", list.get(position).getId())
                            .setaClass(BaseModel.class);
                    RetrofitManager.getInstance().post(apiBuilder, new CallBack<BaseModel>() {
                        @Override
                        public void onSuccess(Call<ResponseBody> call, BaseModel baseModel) {
                            if (baseModel.isOk()) {
                                // After the server accepts the review, only the local row is
                                // updated and redrawn, with no reload.
                                list.get(position).setIsReview(1);
                                adapter.notifyDataSetChanged();
                                showToast("审阅成功");
                            } else {
                                // A rejection shows the text from getE.
                                showToast(baseModel.getE());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            showToast(t.getMessage());
                        }
                    });
                }
            }
        });
        rvView.setAdapter(adapter);
        // Only an instance opened with type "all" keeps load-more on; any other instance can only
        // refresh its first page.
        if (!"all".equals(getIntent().getStringExtra("type"))) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
            tvRight.setText("作业历史");
        }
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                loaddata();
            }

            @Override
            public void onRefreshing() {
                // A refresh restarts at page 1, so the success handler clears the list before
                // adding.
                page = 1;
                loaddata();
            }
        });
        loaddata();
    }

    private void loaddata() {
        // The teacher branch ignores the "type" extra and always pages through the full homework
        // list, 10 rows at a time.
        if (Constant.idType == 0) {
            ApiBuilder apiBuilder = new ApiBuilder("app/teacher/homework/findWorkPaging")
                    .Params("page", "" + page)
                    .Params("rows", "10")
                    .setaClass(WorkModel.class);
            RetrofitManager.getInstance().post(apiBuilder, new CallBack<WorkModel>() {
                @Override
                public void onSuccess(Call<ResponseBody> call, WorkModel workModel) {
                    if (workModel.isOk()) {
                        // page is still 1 only on the first load or after a refresh, so only then
                        // is the old content dropped.
                        if (page <= 1) {
                            list.clear();
                        }
                        // An empty or missing page leaves page unchanged, so the next load-more
                        // asks for the same page again. Example: pages 1 and 2 return 10 rows each
                        // and page becomes 3; if page 3 is empty, the list stays at 20 rows and
                        // page stays 3.
                        if (workModel.getResult() != null && workModel.getResult().size() > 0) {
                            page++;
                            list.addAll(workModel.getResult());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // Both spinners are stopped on every outcome, a non-ok reply included,
                    // whichever of refresh or load-more started the request.
                    easylayout.refreshComplete();
                    easylayout.loadMoreComplete();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    easylayout.refreshComplete();
                    easylayout.loadMoreComplete();
                }
            });
        } else {
            // Parent branch: type "all" reads the full history, any other value reads today's
            // work; both send the same paging parameters.
            ApiBuilder apiBuilder = "all".equals(getIntent().getStringExtra("type")) ? new ApiBuilder("app/patriarch/news/findWorkPaging")
                    .Params("page", "" + page)
                    .Params("rows", "10")
                    .setaClass(WorkModel.class) : new ApiBuilder("app/patriarch/news/getTodayWork")
                    .Params("page", "" + page)
                    .Params("rows", "10")
                    .setaClass(WorkModel.class);
            RetrofitManager.getInstance().post(apiBuilder, new CallBack<WorkModel>() {
                @Override
                public void onSuccess(Call<ResponseBody> call, WorkModel workModel) {
                    // Same paging rules as the teacher branch.
                    if (workModel.isOk()) {
                        if (page <= 1) {
                            list.clear();
                        }
                        if (workModel.getResult() != null && workModel.getResult().size() > 0) {
                            page++;
                            list.addAll(workModel.getResult());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    easylayout.refreshComplete();
                    easylayout.loadMoreComplete();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    easylayout.refreshComplete();
                    easylayout.loadMoreComplete();
                }
            });
        }
    }
}
