/*
 * Shows a parent one child's exam scores as a horizontal bar chart. It also lets them switch child
 * and exam through pickers, play the teacher's voice note and mark the exam as approved. init
 * fetches the child list when it is empty, loadChilds passes the first child to loadTime, loadTime
 * resets the screen and fetches that child's exams, and loadPreform loads the scores of the first
 * exam. currentChild, currentExam, dates and voiceData are shared state: the loaders set them and
 * onViewClicked reads them, and loadPreform needs currentChild to be set first. The companion
 * binding class assigns the view fields and routes clicks to onViewClicked.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.media.MediaPlayer;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.PerformanceNoticeView;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.ChildsModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.PerformanceModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.PreformDateModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.ResetPasswordModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.GlideUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.ToastUtil;
import com.melmelin.huanggangmiddleschoolparent.presenter.parent.PerformanceNoticePresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.HorizontalChart;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PerformanceNoticeFragment extends BaseFragment<PerformanceNoticePresenter> implements PerformanceNoticeView {


    TextView tvDate;
    Button btnShen;
    HorizontalChart horizontalChart;
    RelativeLayout rlTop;
    ImageView imgHeader;
    TextView tvName;
    TextView tvSelectDate;
    TextView tvVoice;
    RelativeLayout rlPlay;
    /**
     * One list instance is reused for every exam: it is cleared, refilled and handed to the chart
     * again.
     */
    private ArrayList<Float> scoreList = new ArrayList<>();
    /**
     * Children returned by the server and used as the child picker's source; empty until
     * loadChilds succeeds, and possibly null if the server sends none.
     */
    private List<ChildsModel.ResultBean> list = new ArrayList<>();
    /**
     * Exams of the current child, replaced when a successful exam request returns a non-null
     * result; they feed the exam picker.
     */
    private List<PreformDateModel.ResultBean> dates = new ArrayList<>();
    /**
     * Rebuilt on every picker tap, so it only refers to the picker shown most recently.
     */
    OptionsPickerView pvNoLinkOptions;
    /**
     * Null until loadTime runs; loadPreform dereferences it to build its request.
     */
    ChildsModel.ResultBean currentChild;
    /**
     * The exam whose scores are shown. The approve button needs it, so it stays null until
     * loadPreform has run for the child shown.
     */
    PreformDateModel.ResultBean currentExam;

    @Override
    protected PerformanceNoticePresenter createPresenter() {
        return new PerformanceNoticePresenter(getActivity(), this);
    }

    @Override
    protected void init(View contenView) {
        // Children are fetched only while none are loaded, so a repeated init after loading keeps
        // the chosen child and its chart.
        if (list == null || list.size() <= 0) {
            scoreList.clear();
            loadChilds();
        }
    }

    private void loadChilds() {
        ApiBuilder apiBuilder = new ApiBuilder("app/BusUser/findStudents")
                .setaClass(ChildsModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<ChildsModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, ChildsModel response) {
                if (response.isOk()) {
                    // The result may be null or empty, in which case nothing else loads; otherwise
                    // only the first child is loaded automatically.
                    list = response.getResult();
                    if (list != null && list.size() > 0) {
                        loadTime(list.get(0));
                    }
                } else {
                    // A non-ok response only shows the server message; a transport failure is
                    // silently ignored.
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * currentChild is set before the request is sent, so a later loadPreform queries the child
     * chosen here. The previous child's exam, labels, scores and voice are cleared with it, so a
     * child without exams shows none and approves none.
     */
    private void loadTime(ChildsModel.ResultBean bean) {
        currentChild = bean;
        tvName.setText(bean.getName());
        currentExam = null;
        voiceData = "";
        tvDate.setText("");
        tvSelectDate.setText("选择考试");
        scoreList.clear();
        horizontalChart.SetDate(scoreList);
        horizontalChart.invalidate();
        horizontalChart.requestLayout();
        // The child's student number is sent as studentId.
        ApiBuilder apiBuilder = new ApiBuilder("app/patriarch/news/findCoursesByType")
                .Params("studentId", bean.getStudentNum())
                .setaClass(PreformDateModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<PreformDateModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, PreformDateModel response) {
                // An ok response with a null result still goes to the else branch and toasts the
                // message.
                if (response.isOk()&&response.getResult()!=null) {
                   // An empty result still replaces dates, so the exam picker then offers nothing
                   // and no scores are loaded.
                   dates= response.getResult();
                    if(response.getResult().size()>0){
                        loadPreform(response.getResult().get(0));
                    }
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
    /**
     * Loads scores for one exam of currentChild. Both date labels show the exam name.
     */
    private void loadPreform(PreformDateModel.ResultBean bean) {
        tvDate.setText(bean.getName());
        tvSelectDate.setText(bean.getName());
        // Set before the request, so the approve button targets this exam even when the score
        // request fails.
        currentExam=bean;
        ApiBuilder apiBuilder = new ApiBuilder("app/patriarch/news/getStudentScoreByScoreId")
                .Params("studentId", currentChild.getStudentNum())
                .Params("scoreId",""+bean.getId())
                .setaClass(PerformanceModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<PerformanceModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, PerformanceModel response) {
                if (response.isOk()&&response.getResult()!=null) {
                    // An isRead of 1 disables the approve button for this exam; any other enables it.
                    btnShen.setEnabled(response.getResult().getIsRead()!=1);
                    // This is the path played by player; a null or empty value makes a tap on play
                    // show the "no voice" toast instead.
                    voiceData=response.getResult().getTeacherEncourage();
                  if(response.getResult().getList()!=null){
                      // Names and scores are added in the same loop, so title i labels bar i; a
                      // score string such as "87.5" becomes 87.5f.
                      scoreList.clear();
                      List<String>subjectNames=new ArrayList<>();
                      for (PerformanceModel.ResultBean.ListBean listBean : response.getResult().getList()) {
                          subjectNames.add(listBean.getName());
                          scoreList.add(Float.parseFloat(listBean.getScore()));
                      }
                      // The view may already have been unbound when the response arrives, which
                      // sets horizontalChart to null.
                      if (horizontalChart!=null){
                        horizontalChart.setRefresh(true);
                        horizontalChart.SetDate(scoreList);
                        horizontalChart.setTitle(subjectNames);
                        horizontalChart.invalidate();
                        horizontalChart.requestLayout();
                    }
                      // The teacher photo is only loaded when the score list is present.
                      GlideUtils.loadImage(getActivity(),response.getResult().getTeacherPhoto(),imgHeader);
                  }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_performance_notice;
    }

    @Override
    public void showResult(String msg) {
    }

    /**
     * At most one player is held; it is replaced on every play and released in onDestroyView.
     */
    MediaPlayer mMediaPlayer;
    /**
     * A relative path appended to Constant.imgBaseUrl to form the audio URL.
     */
    private String voiceData = "";


    /**
     * Handles clicks from the four views wired in the binding class: play, approve, child name and
     * exam picker.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_play:
                player();
                break;
            case R.id.btn_shen:
                // currentExam is null until an exam has loaded for the child shown, so in that
                // case the user is asked to pick one.
                if(currentExam!=null){
                    ApiBuilder apiBuilder = new ApiBuilder("app/patriarch/news/checkAndApprove")
                            .Params("scoreId",""+currentExam.getId())
                            .setaClass(ResetPasswordModel.class);
                    RetrofitManager.getInstance().post(apiBuilder, new CallBack<ResetPasswordModel>() {
                        @Override
                        public void onSuccess(Call<ResponseBody> call, ResetPasswordModel response) {
                            if(response.isOk()){
                                ToastUtil.toastLong(getContext(), "审阅成功");
                                // After a successful approval the button is disabled; loading an
                                // exam again sets it from that exam's isRead.
                                btnShen.setEnabled(false);
                            }else {
                                // showResult has an empty body, so a rejected approval leaves the
                                // screen unchanged.
                                showResult(response.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                        }
                    });
                }else {
                    showToast("请选择孩子考试时间");
                }
                break;
            case R.id.tv_name:
                // options1 is the index of the chosen child; it is checked against the size
                // because list may have been replaced since the picker opened.
                pvNoLinkOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        if (list != null && list.size() > 0) {
                            if(options1<list.size()) {
                              loadTime(list.get(options1));
                            }
                        }
                    }
                }).build();
                // The picker always opens on the first entry, not on the current choice.
                pvNoLinkOptions.setSelectOptions(0, 0, 0);
                pvNoLinkOptions.setPicker(list);
                pvNoLinkOptions.show();
                break;
            case R.id.tv_select_date:
                pvNoLinkOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        if (dates != null && dates.size() > 0) {
                            if(options1<dates.size()) {
                                // Picking an exam reloads only the scores; currentChild stays the
                                // same.
                                loadPreform(dates.get(options1));
                            }
                        }
                    }
                }).build();
                pvNoLinkOptions.setSelectOptions(0, 0, 0);
                pvNoLinkOptions.setPicker(dates);
                pvNoLinkOptions.show();
                break;
        }
    }

    /**
     * Plays the teacher voice note from voiceData, and each call starts playback again from the
     * beginning.
     */
    private void player() {
        // isEmpty is true for both null and "", so either value shows the no-voice toast.
        if (!TextUtils.isEmpty(voiceData)) {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            } else {
                // A player left from an earlier tap is stopped and released before a fresh one is
                // made, so two notes never play at once.
                mMediaPlayer.stop();
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
                mMediaPlayer = new MediaPlayer();
            }
            try {
                // For example, a voiceData of "a.mp3" is fetched from Constant.imgBaseUrl followed
                // by "a.mp3".
                mMediaPlayer.setDataSource(Constant.imgBaseUrl + voiceData);
                // prepared off the UI thread; starts once preparation succeeded
                mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
                mMediaPlayer.prepareAsync();
            } catch (IOException e) {
                // A bad data source only logs the stack trace, so nothing plays and the user gets
                // no message.
                e.printStackTrace();
            }
        } else {
            showToast("暂无语音");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the player here stops playback once the view is gone and frees the player's
        // resources.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
