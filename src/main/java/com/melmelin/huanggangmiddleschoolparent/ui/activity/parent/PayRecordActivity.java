/*
 * Shows the parent's payment records as a paged list with pull-to-refresh and load-more. GetData
 * posts the current page and rows: page 1 replaces the adapter's list, and later pages are
 * appended to it. Refresh and load-more both set page before calling GetData. Tapping any record
 * opens PayActivity with the name and remaining-days extras this screen was started with.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.PayRecordModel;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarActivity;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.PayRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PayRecordActivity extends BaseActionBarActivity {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    PayRecordAdapter adapter;
    List<PayRecordModel.ResultBean> data = new ArrayList<>();

    @BindView(R.id.easyrefreshlayout)
    EasyRefreshLayout easylayout;

    /**
     * The current 1-based page and the page size, both sent as strings in every GetData request.
     */
    int page=1;
    int rows=15;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record);
        setTvMainTitle("支付记录");
        init();
    }

    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new PayRecordAdapter(R.layout.item_charge_record, data);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped record itself is not used. The extras are forwarded from this
                // screen's own intent, so PayActivity's header shows the same name and days.
                Intent intent = new Intent(PayRecordActivity.this, PayActivity.class);
                intent.putExtra("tv_name",getIntent().getStringExtra("tv_name"));
                intent.putExtra("tv_time",getIntent().getStringExtra("tv_time"));
                startActivity(intent);
            }
        });


        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Load-more waits 2 s, then ends the footer animation. Only when loadMoreComplete
                // calls back is page advanced and fetched, so page grows once per completed
                // load-more.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        easylayout.loadMoreComplete(new EasyRefreshLayout.Event() {
                            @Override
                            public void complete() {
                                page++;
                               GetData();
                            }
                        }, 500);
                    }
                }, 2000);
            }

            @Override
            public void onRefreshing() {
                // Refresh waits 1 s before resetting, which gives the pull animation time to run.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh goes back to page 1 and empties the list shown. refreshComplete
                        // is called as soon as the request is sent, not when it returns.
                        if (data.size() > 0) {
                            data.clear();
                        }
                        adapter.setNewData(data);
                        page = 1;
                        GetData();
                        easylayout.refreshComplete();
                    }
                }, 1000);
            }
        });


        // Initial load; page is still 1, so the response replaces the empty list.
        GetData();
    }
    public void GetData(){
        ApiBuilder getlist = new ApiBuilder("app/patriarch/valid/getMySelfPayList")
                .Params("page",page+"")
                .Params("rows",rows+"")
                .setaClass(PayRecordModel.class);

        RetrofitManager.getInstance().post(getlist, new CallBack<PayRecordModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, PayRecordModel response) {
                if(response.getE().equals("0")){
                    // An empty result, an e other than "0", or a failure leaves the list
                    // unchanged; a failure is shown as a toast and its page is asked for again
                    // on the next load-more.
                    if (response.getResult().size()>0){
                        // Page 1 replaces the list, so a refresh starts clean; later pages are
                        // added one item at a time to the end.
                        if (page==1) {
                            adapter.setNewData(response.getResult());
                        } else {
                            for (int i = 0; i < response.getResult().size(); i++) {
                                adapter.addData(response.getResult().get(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Stepping back leaves page on the last page that loaded; page 1 is never lowered.
                if (page > 1)
                    page--;
                showToast(t.getMessage());
            }
        });
    }

}
