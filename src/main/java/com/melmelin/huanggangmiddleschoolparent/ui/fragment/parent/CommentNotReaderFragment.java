/*
 * Shows the comment list from "app/teacher/comment/findCommentByClassId" with type "1", in one
 * request of up to 200 rows, and opens CommentHistotyActivity for the entry the user taps. The
 * list loads on init, on pull-to-refresh, and whenever an EventModel of type "1" is posted on
 * EventBus. All three paths go through loadData, which replaces the contents of the shared list
 * and stops the refresh indicator. Load-more is turned off and no paging is done.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.EventModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.CommentNotReadView;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.TeacherCommentModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.presenter.parent.CommentNotReaderPresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher.CommentHistotyActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.CommentAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CommentNotReaderFragment extends BaseFragment<CommentNotReaderPresenter>implements CommentNotReadView {

    RecyclerView recyclerView;
    EasyRefreshLayout easylayout;
    private CommentAdapter adapter;
    /**
     * The adapter wraps this list instance, so loadData must change its contents rather than
     * reassign it.
     */
    List<TeacherCommentModel.ResultBean> list = new ArrayList<>();
    @Override
    protected CommentNotReaderPresenter createPresenter() {
        return new CommentNotReaderPresenter(getActivity(),this);
    }

    @Override
    public void showResult(String result) {

    }

    @Override
    protected void init(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommentAdapter(list);
        // The whole entry is passed as a Serializable under "model", and its student id is passed
        // as a string. For example, id 42 is sent as "42".
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            Intent intent = new Intent(getActivity(), CommentHistotyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", list.get(position));
            intent.putExtras(bundle);
            intent.putExtra("studentId",""+list.get(position).getStudentId());
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
        loadData();
        // LoadModel.NONE turns off load-more, which is why onLoadMore below is empty.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefreshing() {
                loadData();
            }
        });
        // The check avoids registering twice if init runs again. EventBus throws when the same
        // subscriber is registered a second time.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on the main thread, so loadData and the adapter update run on the UI thread. Null
     * events and any type other than "1" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadDataEvent(EventModel event) {
        if(event!=null&&"1".equals(event.getType())){
            loadData();
        }
    }

    /**
     * Always requests page 1 with up to 200 rows, so each call replaces the list rather than
     * appending to it.
     */
    private void loadData() {
        ApiBuilder builder = new ApiBuilder("app/teacher/comment/findCommentByClassId")
                .Params("type", "1")
                .Params("page", "1")
                .Params("rows", "200")
                .setaClass(TeacherCommentModel.class);
        RetrofitManager.getInstance().post(builder, new CallBack<TeacherCommentModel>() {

            @Override
            public void onSuccess(Call<ResponseBody> call, TeacherCommentModel resultModel) {
                if (resultModel.isOk()) {
                    // Clearing before adding replaces the entries, so repeated refreshes or events
                    // never duplicate them. A response that is not ok leaves the old entries in
                    // place.
                    list.clear();
                    list.addAll(resultModel.getResult());
                    adapter.notifyDataSetChanged();
                }
                // refreshComplete is called in both callbacks, so the refresh indicator stops even
                // when the result is not ok or the request fails.
                easylayout.refreshComplete();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable ex) {
                easylayout.refreshComplete();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_not_reader;
    }


}
