/*
 * Lists sent comment records page by page and plays a record's voice clip when the user taps it.
 * loadData picks between a per-student endpoint and a general one based on the "studentId" extra,
 * and both request 10 rows for the current page. An ok response clears the list when page is at
 * most 1, appends the results and advances page, and pull-to-refresh resets page to 1. A single
 * MediaPlayer field is replaced on each tap and released in onDestroy. A "softPro" extra hides the
 * refresh layout and changes the title.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.media.MediaPlayer;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarActivity;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.CommentHistotyModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.TeacherCommentModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.DateUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 发送记录
 */
public class CommentHistotyActivity extends BaseActionBarActivity {

    /**
     * Next page to request. It starts at 1 and rises only after an ok response, so it holds 2
     * after the first successful load.
     */
    private int page = 1;
    @BindView(R.id.rc_view)
    RecyclerView rcView;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;


    /**
     * Shared with the adapter. It is mutated in place and followed by notifyDataSetChanged, so it
     * must never be replaced.
     */
    private List<CommentHistotyModel.ResultBean> list = new ArrayList<>();
    private HistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_histoty);
        setTvMainTitle("发送记录");
        rcView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryAdapter(list);
        rcView.setAdapter(adapter);
        // Fires for taps on rl_play, which convert registers; position indexes the shared list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Records with a null or empty speech URL ignore the tap.
                if (!TextUtils.isEmpty(list.get(position).getSpeechUrl())) {

                    // The previous player is stopped, reset and released before a new one is
                    // created, so only one clip plays and its native resources are freed.
                    if (mMediaPlayer == null) {
                        mMediaPlayer = new MediaPlayer();
                    } else {
                        mMediaPlayer.stop();
                        mMediaPlayer.reset();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                        mMediaPlayer = new MediaPlayer();
                    }
                    try {
                        // The full URL is Constant.imgBaseUrl followed by the record's relative
                        // path. setDataSource can throw IOException, which is caught below and
                        // turned into a toast.
                        mMediaPlayer.setDataSource(Constant.imgBaseUrl+list.get(position).getSpeechUrl());
                        // The remote audio is prepared off this thread; playback starts once it is ready.
                        mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
                        mMediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        showToast("语音播放失败");
                    }
                }
            }
        });
        // With a "softPro" extra, paging is disabled and the refresh layout hidden
        if ((TeacherCommentModel.ResultBean) getIntent().getSerializableExtra("softPro") != null) {
            // LoadModel.NONE turns off load-more, and no EasyEvent is registered in this branch,
            // so no gesture triggers a further load.
            easylayout.setLoadMoreModel(LoadModel.NONE);
            easylayout.setVisibility(View.GONE);
            setTvMainTitle("评语");
        } else {
            easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
                @Override
                public void onLoadMore() {
                    loadData();
                }

                @Override
                public void onRefreshing() {
                    // Resetting to 1 makes the next ok response clear the list before adding
                    // results.
                    page = 1;
                    loadData();
                }
            });
        }
        // The first load runs in both branches, with page still 1.
        loadData();
    }

    /**
     * Uses the per-student paging endpoint when a non-empty "studentId" extra is present, and the
     * general comment list otherwise. Both callbacks share page, list and adapter.
     */
    private void loadData() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("studentId"))) {
            ApiBuilder builder = new ApiBuilder("app/teacher/comment/getListByStudentIdPaging").Params("page", page + "")
                    .Params("rows", "10").setaClass(CommentHistotyModel.class);
            builder.Params("studentId", getIntent().getStringExtra("studentId"));
            RetrofitManager.getInstance().post(builder, new CallBack<CommentHistotyModel>() {
                @Override
                public void onSuccess(Call<ResponseBody> call, CommentHistotyModel commentHistotyModel) {
                    if (commentHistotyModel.isOk()) {
                        // Example: after a refresh, page 1 clears the list, adds up to 10 rows and
                        // sets page to 2. The next load-more then requests page 2 and appends its
                        // rows.
                        if (page <= 1)
                            list.clear();
                        // page advances only on an ok response, so a failed or rejected request
                        // repeats the same page next time.
                        page++;
                        list.addAll(commentHistotyModel.getResult());
                        adapter.notifyDataSetChanged();
                        easylayout.loadMoreComplete();
                        easylayout.refreshComplete();

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    easylayout.loadMoreComplete();
                    easylayout.refreshComplete();
                }
            });
        } else {
            // Same paging and list handling as above, without a studentId parameter.
            ApiBuilder builder = new ApiBuilder("app/teacher/comment/list").Params("page", page + "")
                    .Params("rows", "10").setaClass(CommentHistotyModel.class);
            RetrofitManager.getInstance().post(builder, new CallBack<CommentHistotyModel>() {
                @Override
                public void onSuccess(Call<ResponseBody> call, CommentHistotyModel commentHistotyModel) {
                    if (commentHistotyModel.isOk()) {
                        if (page <= 1)
                            list.clear();
                        page++;
                        list.addAll(commentHistotyModel.getResult());
                        adapter.notifyDataSetChanged();
                        easylayout.loadMoreComplete();
                        easylayout.refreshComplete();

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    easylayout.loadMoreComplete();
                    easylayout.refreshComplete();
                }
            });
        }
    }


    /**
     * Null until the first playable tap. After that it holds the one player currently in use.
     */
    MediaPlayer mMediaPlayer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the screen is destroyed, so playback cannot continue without an
        // owner.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

    }

    /**
     * Binds each record to item_comment_history and exposes rl_play for child clicks.
     */
    private class HistoryAdapter extends BaseQuickAdapter<CommentHistotyModel.ResultBean, BaseViewHolder> {


        public HistoryAdapter(List<CommentHistotyModel.ResultBean> list) {
            super(R.layout.item_comment_history, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentHistotyModel.ResultBean item) {
            helper.setText(R.id.tv_name, item.getStudentName());
            // The creation time is rendered by DateUtils.getDateStringFormatM.
            helper.setText(R.id.tv_time, DateUtils.getDateStringFormatM(item.getCreateTime()));
            helper.setText(R.id.tv_content, item.getRemark());
            // The label shows "暂无" when there is no clip and "点击播放录音" when there is one. The tap
            // handler applies the same empty check.
            if (TextUtils.isEmpty(item.getSpeechUrl())) {
                helper.setText(R.id.tv_voice, "暂无");
            } else {
                helper.setText(R.id.tv_voice, "点击播放录音");
            }
            // Without this registration, taps on rl_play would not reach the
            // OnItemChildClickListener set in onCreate.
            helper.addOnClickListener(R.id.rl_play);
        }
    }

}
