/*
 * Shows a paged message list with pull-to-refresh and load-more. init sets up a vertical list
 * whose adapter shares the list field, loads the first page, and registers refresh and load-more
 * handlers on easylayout that both go through loadData. loadData posts the current page with ten
 * rows per page. A good response replaces the list on the first page or appends otherwise and
 * advances page, and any response or failure ends both indicators.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ajguan.library.EasyRefreshLayout;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.MessageView_p;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.MessageModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.presenter.parent.MessagePresenter_p;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MessageFragment_p extends BaseFragment<MessagePresenter_p> implements MessageView_p {


    RecyclerView recyclerView;
    EasyRefreshLayout easylayout;
    /**
     * Backing list shared with adapter; it is changed in place and never replaced, so
     * notifyDataSetChanged shows each change.
     */
    private List<MessageModel.ResultBean> list = new ArrayList<>();
    MessageAdapter adapter ;
    /**
     * Number of the next page to request; starts at 1 and advances only after a successful
     * response.
     */
    private int page  = 1 ;

        @Override
    protected MessagePresenter_p createPresenter() {
        return new MessagePresenter_p(getActivity(),this);
    }

    @Override
    protected void init(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter  = new MessageAdapter(R.layout.item_message,list) ;
        recyclerView.setAdapter(adapter);
        loadData();

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                loadData();
            }

            @Override
            public void onRefreshing() {
                // Refresh resets to the first page so the next success clears the old rows instead
                // of appending to them.
                page =1;
                loadData();
            }
        });
    }

    private void loadData(){
        ApiBuilder builder = new ApiBuilder("app/message/findMessage")
                .Params("page",""+page)
                .Params("rows","10")
                .setaClass(MessageModel.class);
        RetrofitManager.getInstance().post(builder, new CallBack<MessageModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, MessageModel data) {
                if (data.isOk()&& data.getResult()!=null){
                    // Example: refresh sets page to 1, the response replaces the list and page
                    // becomes 2; the next load-more fetches page 2, appends it and leaves page at
                    // 3.
                    if (page<=1)
                    list.clear();
                    page++;
                    list.addAll(data.getResult());
                    adapter.notifyDataSetChanged();
                }else {
                    // On a not-ok or null-result response page is not advanced, so the next
                    // load-more asks for the same page again.
                    showToast(data.getMessage());
                }
                // Both indicators are ended whatever gesture started the request, so neither stays
                // spinning.
                easylayout.loadMoreComplete();
                easylayout.refreshComplete();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // A network failure leaves page and list unchanged.
                easylayout.loadMoreComplete();
                easylayout.refreshComplete();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_fragment_p;
    }

    @Override
    public void showResult(String jsonString) {

    }
}
