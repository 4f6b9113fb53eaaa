/*
 * Shows a searchable, pull-to-refresh list of comment rows, each carrying a student id, lets the
 * user tick rows, and sends a voice comment to the ticked students. init wires up the list, the
 * search box and the refresh layout, then does the first load, and each reply to loadData replaces
 * the shared list. The send button calls onClick, which opens the recording dialog. On success the
 * dialog hands off to uploadData, which uploads the audio file and passes the returned file id to
 * postComment. A successful post reloads the list with no filter, clears the search box and posts
 * an EventModel on the default EventBus.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.EventModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.CommentReadView;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseObserver;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.UploadImageEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.TeacherCommentModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.StringUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.voice.RecordAudioDialogFragment;
import com.melmelin.huanggangmiddleschoolparent.presenter.parent.CommentReaderPresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.EmptyView;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.CommentAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class CommentReadFragment extends BaseFragment<CommentReaderPresenter> implements CommentReadView {
    RecyclerView recyclerView;
    SearchView svView;
    EasyRefreshLayout easylayout;
    private CommentAdapter adapter;
    /**
     * The adapter shares this list, so loads and taps change it in place and then notify the
     * adapter. A row's select flag is "1" when ticked and "0" otherwise, and only rows with "1"
     * are sent.
     */
    List<TeacherCommentModel.ResultBean> list = new ArrayList<>();

    @Override
    protected CommentReaderPresenter createPresenter() {
        return new CommentReaderPresenter(getActivity(), this);
    }

    @Override
    public void showResult(String result) {

    }

    /**
     * The ticked rows are counted here only so an empty send can be refused with a toast.
     * postComment gathers the ids again when it posts, so rows ticked or unticked while the dialog
     * is open still count.
     */
    public void onClick() {
        List<String> student_ids = new ArrayList<>();
        for (TeacherCommentModel.ResultBean listbean : list) {
            if (listbean.getIsSelect().equals("1")) {
                student_ids.add("" + listbean.getStudentId());
            }
        }
        if (student_ids.size() <= 0) {
            showToast("请先选择学生");
            return;
        }
        final RecordAudioDialogFragment fragment = RecordAudioDialogFragment.newInstance();
        fragment.show(getFragmentManager(), RecordAudioDialogFragment.class.getName());
        fragment.setOnCancelListener(new RecordAudioDialogFragment.OnAudioCancelListener() {
            @Override
            public void onCancel() {
                fragment.dismiss();
            }

            @Override
            public void onSuccess(String content) {
                // The recording path is read from shared preferences under "audio_path". When none
                // is stored, a toast asks for a recording and the dialog stays open, because
                // dismiss is reached only after this check.
                String audioPath = getActivity().getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE).getString("audio_path", "");
                if (TextUtils.isEmpty(audioPath)) {
                    showToast("请先录制语音");
                    return;
                }
                fragment.dismiss();
                uploadData(audioPath, content);
            }
        });
    }

    /**
     * An empty path skips the upload and posts with an empty file id. Otherwise the file is
     * uploaded first, and the comment is posted only when the upload reply carries a result; a
     * null result posts nothing.
     */
    private void uploadData(String audioPath, final String content) {
        if (TextUtils.isEmpty(audioPath)) {
            postComment(content, "");
            return;
        }
        BaseModel fileModel = new BaseModel();
        fileModel.uploadFile(audioPath).subscribe(new BaseObserver<BaseEntity<UploadImageEntity>>(getActivity()) {
            @Override
            protected void onSuccess(BaseEntity<UploadImageEntity> model) {
                if (model.getResult() != null) {
                    postComment(content, model.getResult().getId());
                }
            }

            @Override
            protected void onDisposable(Disposable disposable) {

            }
        });
    }

    /**
     * The studentIds parameter is built from the rows ticked at this moment, joined with commas:
     * ticked ids 12 and 15 give "12,15". An empty remark is sent as a single space.
     */
    private void postComment(String remark, String fileId) {
        List<String> student_ids = new ArrayList<>();
        for (TeacherCommentModel.ResultBean listbean : list) {
            if (listbean.getIsSelect().equals("1")) {
                student_ids.add("" + listbean.getStudentId());
            }
        }
        ApiBuilder apiBuilder = new ApiBuilder("app/teacher/comment/sendComment")
                .Params("studentIds", StringUtils.join(",", student_ids))
                .Params("remark", TextUtils.isEmpty(remark) ? " " : remark)
                .Params("fileId", fileId)
                .setaClass(com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel.class);
        RetrofitManager.getInstance().post(apiBuilder,
                new CallBack<com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call,
                    com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel model) {
                // After a successful send the list reloads with no filter, which also resets every
                // tick to "0". setQuery with false clears the box without submitting it. The
                // server message is shown as a toast whether or not the send succeeded.
                if (model.isOk()) {
                    loadData("");
                    svView.setQuery("", false);
                    EventBus.getDefault().post(new EventModel("1"));
                }
                showToast(model.getMessage());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showToast(t.getMessage());
            }
        });
    }

    @Override
    protected void init(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommentAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(EmptyView.getEmptyView(getActivity()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row flips its flag between "0" and "1".
                list.get(position).setIsSelect(list.get(position).getIsSelect().equals("0") ? "1" : "0");
                adapter.notifyDataSetChanged();
            }
        });
        svView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change to the text starts its own request, so several can be in flight at
                // once. Returning false leaves the rest of the handling to the SearchView.
                loadData(newText);
                return false;
            }
        });
        loadData("");

        // Loading more is turned off and onLoadMore does nothing, since loadData always asks for
        // page 1 with up to 200 rows. A pull to refresh reloads with the text currently in the
        // search box.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                loadData(svView.getQuery().toString());
            }
        });
    }

    private void loadData(String name) {
        ApiBuilder apiBuilder = new ApiBuilder("app/teacher/comment/findCommentByClassId")
                .Params("type", "0")
                .Params("page", "1")
                .Params("rows", "200")
                .Params("name", name)
                .setaClass(TeacherCommentModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<TeacherCommentModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, TeacherCommentModel model) {
                // A reply for a query the search box no longer holds is passed over, so a late
                // answer to an earlier keystroke does not replace the list.
                if (model.isOk() && TextUtils.equals(name, svView.getQuery())) {
                    // The list is rebuilt from the reply and every row starts unticked, so any
                    // earlier selection is lost on a reload.
                    list.clear();
                    for (TeacherCommentModel.ResultBean listbean : model.getResult()) {
                        listbean.setIsSelect("0");
                        list.add(listbean);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Both completion calls run after every reply, success or failure, so no spinner
                // stays showing. A stale or failed reply leaves the list as it was.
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
        return R.layout.fragment_comment_read;
    }

}
