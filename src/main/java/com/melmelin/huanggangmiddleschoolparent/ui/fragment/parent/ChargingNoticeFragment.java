/*
 * Lists fee notices from the same findNews endpoint as the news list, but with type "1", and shows
 * each notice's cutoff time, title and amount through ChargingAdapter. init attaches the adapter
 * with an empty view before loadData runs, so the user sees that view, not a blank list, until
 * rows arrive. The adapter shares list, which the callback edits in place before notifying the
 * adapter.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.ChargingNoticeView;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.CampusModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.presenter.parent.ChargingNoticePresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ChargingNoticeFragment extends BaseFragment<ChargingNoticePresenter> implements ChargingNoticeView {

    RecyclerView recyclerView;
    private ChargingAdapter adapter;
    private List<CampusModel.ResultBean> list = new ArrayList<>();
    private int page = 1;

    @Override
    protected ChargingNoticePresenter createPresenter() {
        return new ChargingNoticePresenter(getActivity(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_charging_notice;
    }

    @Override
    protected void init(View v) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChargingAdapter(list);
        adapter.setEmptyView(EmptyView.getEmptyView(getActivity()));
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        // Requests the current page with 10 rows per request.
        ApiBuilder api = new ApiBuilder("app/patriarch/news/findNews").Params("type", "1").Params("page", "" + page).Params("rows", "10").setaClass(CampusModel.class);
        RetrofitManager.getInstance().post(api, new CallBack<CampusModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, CampusModel model) {
                if (model.isOk()) {
                    // On page 1 the old notices are cleared so a reload replaces them. An error
                    // response keeps the current rows and shows the server's message, and a
                    // transport failure does nothing.
                    if (page <= 1) {
                        list.clear();
                    }
                    list.addAll(model.getResult());
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(model.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void showResult(String text) {

    }

    /**
     * Rows show the returned strings exactly as they arrive; no date or currency formatting
     * happens here.
     */
    private class ChargingAdapter extends BaseQuickAdapter<CampusModel.ResultBean, BaseViewHolder> {

        public ChargingAdapter(List<CampusModel.ResultBean> data) {
            super(R.layout.item_charging, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CampusModel.ResultBean item) {
            helper.setText(R.id.tv_date, item.getCutoffTime());
            helper.setText(R.id.tv_content, item.getTitle());
            helper.setText(R.id.tv_amount, item.getMoney());

        }
    }
}
