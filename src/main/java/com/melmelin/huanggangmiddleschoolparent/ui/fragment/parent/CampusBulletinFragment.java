/*
 * Lists school news items (type "0") from the findNews endpoint and opens a tapped item in
 * NewwebActivity. init sets up the RecyclerView and adapter before calling loadData, because the
 * network callback writes into list and then refreshes adapter. The adapter is built on the same
 * list instance, so the callback mutates it in place and then notifies the adapter.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.content.Intent;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.CampusBulletinView;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.network.base.NewwebActivity;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.CampusModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.presenter.parent.CampusBulletinPresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.CampusBulletinAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class CampusBulletinFragment extends BaseFragment<CampusBulletinPresenter> implements CampusBulletinView {
    RecyclerView recyclerView;
    private CampusBulletinAdapter adapter;
    private int page = 1;
    /**
     * Shared with the adapter; assigning a new list here would detach it from what the adapter
     * displays.
     */
    private List<CampusModel.ResultBean> list = new ArrayList<>();

    @Override
    protected CampusBulletinPresenter createPresenter() {
        return new CampusBulletinPresenter(getActivity(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_campus_bulletin;
    }

    @Override
    protected void init(View v) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CampusBulletinAdapter(R.layout.item_campus_bulletin, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The page URL is Constant.baseUrl plus "newsView?newsId=" and the item's id, and
                // the item's title travels as the "title" extra.
                Intent intent = new Intent(getActivity(), NewwebActivity.class);
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("url", Constant.baseUrl + "newsView?newsId=" + list.get(position).getId());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        // Requests the current page with 10 rows and has the response parsed into CampusModel.
        ApiBuilder api = new ApiBuilder("app/patriarch/news/findNews").Params("type", "0").Params("page", "" + page).Params("rows", "10").setaClass(CampusModel.class);
        RetrofitManager.getInstance().post(api, new CallBack<CampusModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, CampusModel model) {
                if (model.isOk()) {
                    // On page 1 the old rows are cleared first, so a reload replaces the list;
                    // higher pages would be appended after the existing rows.
                    if (page <= 1) {
                        list.clear();
                    }
                    list.addAll(model.getResult());
                    adapter.notifyDataSetChanged();
                } else {
                    // A response that is not ok leaves the list untouched and shows the server's
                    // message; a transport failure is dropped without any message.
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

}
