/*
 * Shows leave requests a page at a time and lets the teacher approve every loaded one from a
 * footer. bindAdapter must run first, because it creates the adapter that getData, approveLeve and
 * the load-more callback all write to. getData fetches the page held in page and advances it on
 * success. A successful bulk approval resets page to 1 and reloads from the start.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.teacher.NotReadModel_t;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.NotReadView_t;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseObserver;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.FindLeaveEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.ToastUtil;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher.LeaveContentActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.EmptyView;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.StudentLeaveAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 未审核
 */

public class NotReadPresenter_t extends RxPresenter implements BaseQuickAdapter.RequestLoadMoreListener{
    private NotReadModel_t model_t;
    private NotReadView_t view_t;
    private List<FindLeaveEntity> datas = new ArrayList<>();
    private StudentLeaveAdapter adapter;
    /**
     * Next page to request, starting at 1. It is advanced by getData after each non-empty page and
     * reset to 1 after a bulk approval.
     */
    public int page = 1;
    /**
     * Page size sent with every request.
     */
    private int rows = 10;

    public NotReadPresenter_t(Context mContext, NotReadView_t view_t) {
        super(mContext);
        this.view_t = view_t;
        this.model_t = new NotReadModel_t();
    }

    public void getData() {
        // The first argument is fixed at 0. page and rows come from the fields, so the page asked
        // for depends on how many non-empty pages have already arrived.
        model_t.teacherFindLeave(0, page, rows)
                .subscribe(new BaseObserver<BaseEntity<List<FindLeaveEntity>>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<List<FindLeaveEntity>> baseEntity) {
                        // Codes other than "0" leave the list as it is and mark the load as failed.
                        if (TextUtils.equals(baseEntity.getE(), "0")) {
                            // Trace: the first load uses page 1, so its items replace the
                            // adapter's data and page becomes 2. The next load-more asks for page
                            // 2, appends any items it returns, and page becomes 3.
                            if (null != baseEntity.getResult() && baseEntity.getResult().size() > 0) {
                                if (page == 1) {
                                    adapter.replaceData(baseEntity.getResult());
                                } else {
                                    adapter.addData(baseEntity.getResult());
                                }
                                page++;
                                adapter.loadMoreComplete();
                            } else if (page == 1 && (baseEntity.getResult() == null || baseEntity.getResult().size() == 0)) {
                                adapter.removeAllFooterView();
                                adapter.setNewData(null);
                                adapter.setEmptyView(EmptyView.getEmptyView((Activity) mContext));
                            } else {
                                // An empty page after page 1 tells the adapter there are no more
                                // pages, and page stays unchanged.
                                adapter.loadMoreEnd();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-"0" code leaves page where it was, so a retried load asks for
                            // the same page again.
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Keeps BaseObserver's own handling of the error, then marks the load as
                        // failed so the same page can be retried.
                        super.onError(e);
                        adapter.loadMoreFail();
                    }
                });
    }

    public void bindAdapter(RecyclerView view) {
        view.setAdapter(adapter = new StudentLeaveAdapter(R.layout.item_student_leave, datas));
        // Registers this presenter, so reaching the end of the RecyclerView calls
        // onLoadMoreRequested and thus getData.
        adapter.setOnLoadMoreListener(this, view);
        adapter.disableLoadMoreIfNotFullPage();
        // mContext is cast to Activity here and below. The presenter must therefore be built with
        // an Activity context, or these casts throw ClassCastException.
        adapter.setEmptyView(EmptyView.getEmptyView((Activity) mContext));
        // The footer is inflated without a parent and serves as the bulk-approve button. Its click
        // handler is set at the end of this method.
        View footerView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.footer_abnormal_message, null);
        TextView textView = (TextView) footerView.findViewById(R.id.tv_push);
        textView.setText("全部审阅");
        adapter.setFooterView(footerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mContext.startActivity(new Intent(mContext, LeaveContentActivity.class));
            }
        });
        /**
         * 跳转到详情页面
         */
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Gson gson = new Gson();
                // The clicked FindLeaveEntity travels to the detail screen as a Gson JSON string
                // under the extra key "date".
                mContext.startActivity(new Intent(mContext, LeaveContentActivity.class).
                        putExtra("date", gson.toJson(adapter.getData().get(position), new TypeToken<FindLeaveEntity>() {
                        }.getType())));
            }
        });
        
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approveLeve();
            }
        });
    }

    public void approveLeve(){
        // Ids are joined with commas, and a separator is added only once the string is non-empty.
        // Null items anywhere, even at the front, therefore leave no stray commas: items [null, 5,
        // 8] give "5,8".
        String idss="";
        if (adapter.getData()!=null) {
            for (int x = 0; x < adapter.getData().size(); x++) {
                if(adapter.getData().get(x)!=null) {
                    if(TextUtils.isEmpty(idss))
                        idss+= adapter.getData().get(x).getId();
                    else
                        idss+= ","+adapter.getData().get(x).getId();
                }
            }

        }
        // With no non-null items the string stays empty, so only a toast is shown and no request
        // is sent.
        if (!TextUtils.isEmpty(idss)) {
            // Every id is sent with type "1" and an empty reply.
            ApiBuilder apiBuilder = new ApiBuilder("app/teacher/leave/approveLeave")
                    .Params("ids", idss)
                    .Params("type", "1")
                    .Params("reply", "")
                    .setaClass(BaseModel.class);
            RetrofitManager.getInstance().post(apiBuilder, new CallBack<BaseModel>() {
                @Override
                public void onSuccess(Call<ResponseBody> call, BaseModel result) {
                    // Resetting page to 1 before getData makes the reload replace the list instead
                    // of appending to it. A reply that is not ok is dropped without any message.
                    if (result.isOk()) {
                        ToastUtil.toastLong(mContext, "审阅成功");
                        page=1;
                        getData();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ToastUtil.toastShort(mContext, t.getMessage());
                }
            });
        }else{
            ToastUtil.toastShort(mContext,"暂无审阅内容");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getData();
    }
}
