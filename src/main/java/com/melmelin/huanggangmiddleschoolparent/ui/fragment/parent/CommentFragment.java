/*
 * Lists comments fetched from "app/patriarch/comment/list" ten at a time, and opens
 * CommentDescActivity for the entry the user taps. init connects the RecyclerView to the inner
 * CommentAdapter, which is built on this fragment's list field, and then calls loadData once. The
 * network callback changes that same list in place and notifies the adapter. The page field
 * chooses which page is requested and whether old entries are dropped first.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarFragment;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.CommentModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.DateUtils;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.CommentDescActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class CommentFragment extends BaseActionBarFragment {

    RecyclerView rcView;
    CommentAdapter adapter;
    /**
     * The adapter wraps this exact list instance. Assigning a new list here would leave the
     * adapter showing the old one, so loadData clears and fills it in place.
     */
    List<CommentModel.ResultBean> list = new ArrayList<>();
    /**
     * Page number sent with each request, starting at 1. At 1 or below, the list is cleared before
     * new results are added.
     */
    private int page = 1;

    @Override
    protected void init(View view) {
        rcView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommentAdapter(list);
        rcView.setAdapter(adapter);
        // Shown while the list has no items, for example before the first response arrives.
        adapter.setEmptyView(EmptyView.getEmptyView(getActivity()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the shared list directly. This matches the adapter rows
                // because the adapter is built on that list and adds no header.
                Intent intent = new Intent(getActivity(),CommentDescActivity.class);
                intent.putExtra("time",list.get(position).getCreateTime());
                intent.putExtra("url",list.get(position).getSpeechUrl());
                intent.putExtra("note",list.get(position).getRemark());
                startActivity(intent);
            }
        });
        loadData();
    }

    private void loadData() {
        // The page is sent as a string, so page 1 becomes "1". The row count is fixed at "10", and
        // the response is parsed into CommentModel.
        ApiBuilder apiBuilder = new ApiBuilder("app/patriarch/comment/list")
                .Params("page", page + "")
                .Params("rows", "10")
                .setaClass(CommentModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<CommentModel>() {

            @Override
            public void onSuccess(Call<ResponseBody> call, CommentModel commentModel) {
                // A response that is not ok leaves the list unchanged. A failure shows its
                // message.
                if (commentModel.isOk()) {
                    // Page 1 replaces the shown entries, while a higher page would append its ten
                    // rows after the existing ones.
                    if (page <= 1) {
                        list.clear();
                    }
                    list.addAll(commentModel.getResult());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable ex) {
                showToast(ex.getMessage());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }

    private class CommentAdapter extends BaseQuickAdapter<CommentModel.ResultBean, BaseViewHolder> {

        public CommentAdapter(List<CommentModel.ResultBean> data) {
            super(R.layout.item_comment_new, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentModel.ResultBean item) {
            helper.setText(R.id.tv_name, item.getStudentName());
            // The raw creation time is formatted with DateUtils.getDateStringFormatM before
            // display.
            helper.setText(R.id.tv_time, DateUtils.getDateStringFormatM(item.getCreateTime()));
        }
    }
}
