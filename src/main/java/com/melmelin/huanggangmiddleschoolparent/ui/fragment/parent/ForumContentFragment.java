/*
 * Shows a paged, pull-to-refresh list of forum posts for one column, whose id is set through
 * changeColumnId; that method returns the fragment so the call can be chained at creation.
 * loadData fetches the page held in page and moves it forward on success. Refresh resets page to
 * 1, and load more fetches the next page. Tapping a post opens ForumContentActivity, and tapping
 * its like area toggles the like on the server and patches the row. EventBus events copy like
 * state back into the matching row.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarFragment;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.ForumCModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.ForumContentModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.ForumContentActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.ForumRegisterActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.EmptyView;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.ContentAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ForumContentFragment extends BaseActionBarFragment {
    RecyclerView rvView;
    EasyRefreshLayout easylayout;
    /**
     * Empty until changeColumnId sets it; it is sent as the column filter on every page request.
     */
    private String columnId = "";
    /**
     * The next page to request, starting at 1. It moves forward only after a successful reply.
     */
    private int page = 1;
    private ContentAdapter adapter;
    private List<ForumContentModel.ResultBean> list = new ArrayList<>();

    public ForumContentFragment changeColumnId(String id) {
        columnId = id;
        return this;
    }

    @Override
    protected void init(View view) {
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                loadData();
            }

            @Override
            public void onRefreshing() {
                page = 1;
                loadData();
            }
        });
        rvView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ContentAdapter(list);
        rvView.setAdapter(adapter);
        adapter.setEmptyView(EmptyView.getEmptyView(getActivity()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ForumContentActivity.class);
                intent.putExtra("id", "" + list.get(position).getId());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Only the like area reacts. On success the row is patched in place rather than
                // reloaded: a flag of "0" lowers the count by one and becomes "1", and any other
                // flag raises it by one and becomes "0". A failure whose message matches the
                // registration message also opens ForumRegisterActivity before the toast.
                if (view.getId() == R.id.rl_fabulous) {
                    //点赞
                    ApiBuilder apiBuilder = new ApiBuilder("app/bbs/addOrDeletePraise")
                            .Params("postsId", list.get(position).getId())
                            .setaClass(BaseModel.class);
                    RetrofitManager.getInstance().post(apiBuilder, new CallBack<BaseModel>() {
                        @Override
                        public void onSuccess(Call<ResponseBody> call, BaseModel model) {
                            if (model.isOk()) {
                                if (list.get(position).getGiveALike().equals("0")) {
                                    list.get(position).setPraiseNum(list.get(position).getPraiseNum() - 1);
                                    list.get(position).setGiveALike("1");
                                } else {
                                    list.get(position).setPraiseNum(list.get(position).getPraiseNum() + 1);
                                    list.get(position).setGiveALike("0");
                                }
                                adapter.notifyDataSetChanged();
                                showToast("操作成功");
                            } else {
                                if (model.getMessage().equals("请先注册论坛")) {
                                    startActivity(new Intent(getContext(), ForumRegisterActivity.class));
                                }
                                showToast(model.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                        }
                    });
                }
            }
        });
        loadData();
        // EventBus refuses to register the same subscriber twice, so this check keeps a repeated
        // init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs on the main thread, so it can touch the list and the adapter directly. Only the first
     * row with the event's id takes its count and flag. With no match the rows are unchanged, and
     * a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refeshEvent(ForumCModel.ResultBean resultBean) {
        if (resultBean != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(resultBean.getId())) {
                    list.get(i).setPraiseNum(resultBean.getPraiseNum());
                    list.get(i).setGiveALike(resultBean.getGiveALike());
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Requests 10 posts of the current page. For example, the first load sends page 1, clears the
     * list, appends the posts and leaves page at 2; a load more then sends page 2 and appends. A
     * failed reply leaves page as it was, so the next attempt asks for the same page.
     */
    private void loadData() {
        ApiBuilder apiBuilder = new ApiBuilder("app/bbs/findArticlePaging")
                .Params("columnId", columnId)
                .Params("page", "" + page)
                .Params("rows", "10")
                .setaClass(ForumContentModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<ForumContentModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, ForumContentModel model) {
                if (model.isOk()) {
                    if (page <= 1) {
                        list.clear();
                    }
                    ++page;
                    list.addAll(model.getResult());
                    adapter.notifyDataSetChanged();
                }
                // Both completion calls run after every reply, so whichever spinner started the
                // load stops.
                easylayout.loadMoreComplete();
                easylayout.refreshComplete();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                easylayout.loadMoreComplete();
                easylayout.refreshComplete();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forum_content_fragment;
    }
}
