/*
 * Lets a teacher browse students' exam scores and record a spoken encouragement for one exam. On
 * start, loadChilds fetches the teacher's students and hands the first to loadTime. loadTime
 * fetches that student's exams and hands the first to loadPreform. loadPreform fetches the scores,
 * draws them in the horizontal chart, and shows either the post button or the playback panel. The
 * previous/next buttons and the two pickers re-enter this chain at loadTime or loadPreform.
 * Posting runs recording dialog → uploadData → postComment, then reloads the same exam. The
 * callbacks share the student, exam, list and index fields, and loadPreform needs student already
 * set by loadTime.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.content.Context;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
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
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarActivity;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseObserver;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.UploadImageEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.PerformanceModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.PreformDateModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.StudentModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.GlideUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.ToastUtil;
import com.melmelin.huanggangmiddleschoolparent.network.utils.voice.RecordAudioDialogFragment;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.HorizontalChart;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 鼓励
 */

public class EmboldenActivity extends BaseActionBarActivity {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.activity_embolden_yiyue)
    TextView tvYy;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.horizontal_chart)
    HorizontalChart horizontalChart;
    @BindView(R.id.img_header)
    ImageView imgHeader;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.btn_post)
    Button btnPost;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;

    /**
     * Built anew on each tap of the student name or the exam label; the field only holds the most
     * recent picker.
     */
    OptionsPickerView pvNoLinkOptions;
    /**
     * The exam entry currently shown. loadPreform sets it, a student without exams clears it, and
     * postComment sends its id, so something must be loaded before a comment is posted.
     */
    PreformDateModel.ResultBean preformDateModelResultBean;
    /**
     * Set by loadTime before its request, so the loadPreform started from that response sends this
     * student's id.
     */
    StudentModel.ResultBean student;
    /**
     * Position of the shown student in list. It starts at 0 to match loadChilds loading
     * list.get(0), and it is kept in step by the previous/next buttons and the student picker.
     */
    private int studentIndex = 0;
    /**
     * Scores of the shown exam, one per subject, at the same index as the titles built in
     * loadPreform. It is cleared and refilled in place, and the same list object goes to the
     * chart.
     */
    private ArrayList<Float> scores = new ArrayList<>();
    /**
     * The teacher's students, replaced wholesale when the server returns a non-null result.
     */
    private List<StudentModel.ResultBean> list = new ArrayList<>();
    /**
     * Exams of the current student that have a name, listed by the exam picker.
     */
    private List<PreformDateModel.ResultBean> dates = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_embolden);
        setTvMainTitle("成绩");
        loadChilds();

    }

    /**
     * 请求学生列表
     */
    private void loadChilds() {
        // The request sends no parameters of its own, and the reply is decoded into StudentModel.
        ApiBuilder builder = new ApiBuilder("app/BusUser/findStudentsByTeacherId").setaClass(StudentModel.class);
        RetrofitManager.getInstance().post(builder, new CallBack<StudentModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, StudentModel body) {
                if (body.isOk()) {
                    // A null result keeps the empty list, so the next and picker taps still work.
                    if (body.getResult() != null) {
                        list = body.getResult();
                    }
                    // An empty result stops the chain with no student shown.
                    if (list != null && list.size() > 0) {
                        loadTime(list.get(0));
                    }
                } else {
                    showToast(body.getMessage());
                }
            }

            // Network failures are dropped: the screen keeps whatever it showed before.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Stores the student and shows the name before the request, so the label changes even if the
     * exam request never answers.
     */
    private void loadTime(StudentModel.ResultBean student) {
        this.student = student;
        tvName.setText(student.getName());
        ApiBuilder builder = new ApiBuilder("app/patriarch/news/findCoursesByType").Params("studentId", student.getStudentId()).setaClass(PreformDateModel.class);
        RetrofitManager.getInstance().post(builder, new CallBack<PreformDateModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, PreformDateModel body) {
                if (body.isOk() && body.getResult() != null) {
                    // Emptied before refilling so the previous student's exams do not stay in the
                    // exam picker.
                    if (dates.size() > 0) {
                        dates.clear();
                    }
                    for (int i = 0; i < body.getResult().size(); i++) {
                        // An entry with a null name is left out of the picker list.
                        if (body.getResult().get(i).getName() == null) {
                            continue;
                        }
                        dates.add(body.getResult().get(i));
                    }
                    if (body.getResult() != null && body.getResult().size() > 0) {
                        // Loads the first exam in the order the server returned them.
                        loadPreform(body.getResult().get(0));
                    } else {
                        // No exam: the previous student's exam and scores leave the screen.
                        preformDateModelResultBean = null;
                        tvDate.setText("");
                        tvSelectDate.setText("选择考试");
                        tvYy.setVisibility(View.GONE);
                        horizontalChart.SetDate(new ArrayList<Float>());
                        // Makes the chart measure itself again after its data is emptied.
                        horizontalChart.requestLayout();
                    }
                } else {
                    showToast(body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Precondition: student must be set, because its id is sent with the exam id. Both date labels
     * show the exam name as soon as it is chosen, before the scores arrive.
     */
    private void loadPreform(PreformDateModel.ResultBean preformDateModelResultBean) {
        this.preformDateModelResultBean = preformDateModelResultBean;
        tvDate.setText(preformDateModelResultBean.getName());
        tvSelectDate.setText(preformDateModelResultBean.getName());
        ApiBuilder builder = new ApiBuilder("app/patriarch/news/getStudentScoreByScoreId").
                Params("studentId", student.getStudentId())
                .Params("scoreId", "" + preformDateModelResultBean.getId())
                .setaClass(PerformanceModel.class);
        RetrofitManager.getInstance().post(builder, new CallBack<PerformanceModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, PerformanceModel body) {
                if (body.isOk()) {
                    // A missing subject list returns before the chart, the read mark or the panels
                    // are touched, so the previous exam's bars stay on screen under the new exam
                    // name.
                    if (body.getResult().getList() == null) {
                        return;
                    }
                    scores.clear();
                    // Only an isRead of 1 shows the read mark; any other value hides it.
                    if (body.getResult().getIsRead() == 1) {
                        tvYy.setVisibility(View.VISIBLE);
                    } else {
                        tvYy.setVisibility(View.GONE);
                    }
                    List<String> titles = new ArrayList<>();
                    for (PerformanceModel.ResultBean.ListBean bean : body.getResult().getList()) {
                        titles.add(bean.getName());
                        // Float.parseFloat turns a score such as "87.5" into 87.5f; a score that
                        // is not a number throws NumberFormatException inside this callback.
                        scores.add(Float.parseFloat(bean.getScore()));
                    }

                    horizontalChart.setRefresh(true);
                    horizontalChart.SetDate(scores);
                    horizontalChart.setTitle(titles);

                    //更新
                    horizontalChart.invalidate();
                    horizontalChart.requestLayout();
                    GlideUtils.loadImage(EmboldenActivity.this, body.getResult().getTeacherPhoto(), imgHeader);
                    // With no encouragement stored, the post button is offered; otherwise the
                    // playback panel is shown and url keeps the audio path for the play tap. url
                    // is only overwritten in the second case.
                    if (TextUtils.isEmpty(body.getResult().getTeacherEncourage())) {
                        btnPost.setVisibility(View.VISIBLE);
                        rlView.setVisibility(View.GONE);
                    } else {
                        btnPost.setVisibility(View.GONE);
                        rlView.setVisibility(View.VISIBLE);
                        tvVoice.setText("点击播放语音");
                        url = body.getResult().getTeacherEncourage();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * The navigation and picker branches hide both the post button and the playback panel first.
     * The panels come back only when loadPreform's response decides which one to show.
     */
    @OnClick({R.id.activity_embolden_top, R.id.activity_embolden_next, R.id.tv_name, R.id.tv_select_date, R.id.btn_post, R.id.rl_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_embolden_top:
                rlView.setVisibility(View.GONE);
                btnPost.setVisibility(View.GONE);
                // Guard for the first student; the index is left unchanged.
                if (studentIndex == 0) {
                    ToastUtil.toastLong(this, "已经是第一个了");
                    return;
                }
                // The index is moved before the lookup: with studentIndex at 2, this loads
                // list.get(1).
                loadTime(list.get(--studentIndex));
                break;
            case R.id.activity_embolden_next:
                rlView.setVisibility(View.GONE);
                btnPost.setVisibility(View.GONE);
                // With 3 students the last index is 2, so the guard trips at 2. With an empty
                // list, size minus one is -1, so 0 >= -1 shows the toast and list.get is never
                // reached.
                if (studentIndex >= list.size() - 1) {
                    ToastUtil.toastLong(this, "已经是最后一个了");
                    return;
                }
                loadTime(list.get(++studentIndex));
                break;
            case R.id.tv_name:
                rlView.setVisibility(View.GONE);
                btnPost.setVisibility(View.GONE);
                tvYy.setVisibility(View.GONE);
                pvNoLinkOptions = new OptionsPickerBuilder(EmboldenActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (list != null && list.size() > 0) {
                            if (options1 < list.size()) {
                                // The index follows the picked row so that previous and next
                                // continue from the chosen student.
                                studentIndex = options1;
                                loadTime(list.get(options1));
                            }
                        }
                    }
                }).build();
                // The picker always opens on the first row, not on the student currently shown.
                pvNoLinkOptions.setSelectOptions(0, 0, 0);
                pvNoLinkOptions.setPicker(list);
                pvNoLinkOptions.show();
                break;
            case R.id.tv_select_date:
                rlView.setVisibility(View.GONE);
                btnPost.setVisibility(View.GONE);
                pvNoLinkOptions = new OptionsPickerBuilder(EmboldenActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (dates != null && dates.size() > 0) {
                            if (options1 < dates.size()) {
                                loadPreform(dates.get(options1));
                            }
                        }
                    }
                }).build();
                // With no named exams, the tap only hides the panels and no picker appears.
                if (dates.size() > 0) {
                    pvNoLinkOptions.setSelectOptions(0, 0, 0);
                    pvNoLinkOptions.setPicker(dates);
                    pvNoLinkOptions.show();
                }
                break;
            case R.id.rl_play:
                // Any earlier player is stopped and released, and a fresh one is created, so each
                // tap plays the clip from the start.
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
                    // The full address is the base from Constant followed by the relative path
                    // stored in url by the last loaded exam.
                    mMediaPlayer.setDataSource(Constant.imgBaseUrl + url);
                    // The remote file is prepared off the UI thread; playback starts once it is ready.
                    mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
                    mMediaPlayer.prepareAsync();
                } catch (IOException e) {
                    showToast("语音播放失败");
                }
                break;
            case R.id.btn_post:
                final RecordAudioDialogFragment fragment = RecordAudioDialogFragment.newInstance();
                fragment.show(getSupportFragmentManager(), RecordAudioDialogFragment.class.getName());
                fragment.setOnCancelListener(new RecordAudioDialogFragment.OnAudioCancelListener() {

                    @Override
                    public void onCancel() {
                        fragment.dismiss();
                    }

                    @Override
                    public void onSuccess(String text) {
                        // The recording's path is read from the sp_name_audio preferences under
                        // audio_path. An empty value keeps the dialog open with a prompt to record
                        // first.
                        SharedPreferences sp = getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE);
                        String audioPath = sp.getString("audio_path", "");

                        if (TextUtils.isEmpty(audioPath)) {
                            showToast("请先录音");
                        } else {
                            fragment.dismiss();
                            uploadData(audioPath, text);
                        }
                    }
                });
                fragment.goneInput();
                break;
        }
    }

    /**
     * At most one player at a time: it is replaced on each play tap and released in onDestroy.
     */
    MediaPlayer mMediaPlayer;
    String url;

    /**
     * Uploads the recorded file first, because the comment request needs the id the upload
     * returns. A null upload result ends the chain without a message.
     */
    private void uploadData(String audioPath, String text) {
        BaseModel model = new BaseModel();
        model.uploadFile(audioPath).subscribe(new BaseObserver<BaseEntity<UploadImageEntity>>(EmboldenActivity.this) {
            @Override
            protected void onSuccess(BaseEntity<UploadImageEntity> uploadImageEntityBaseEntity) {
                if (uploadImageEntityBaseEntity.getResult() != null) {
                    postComment(uploadImageEntityBaseEntity.getResult().getId(), text);
                }
            }

            @Override
            protected void onDisposable(Disposable d) {

            }
        });
    }

    /**
     * Sends the uploaded file id, the text and the id of the exam currently shown. On success it
     * reloads that exam so the screen picks up the new encouragement.
     */
    private void postComment(String fileId, String text) {
        ApiBuilder builder = new ApiBuilder("app/teacher/scoreComment/sendComment")
                .Params("fileId", fileId)
                .Params("text", text)
                .Params("scoreId", "" + preformDateModelResultBean.getId())
                .setaClass(com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel.class);
        RetrofitManager.getInstance().post(builder, new CallBack<com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel body) {
                if (body.isOk()) {
                    loadPreform(preformDateModelResultBean);
                } else {
                    showToast(body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Unlike the load requests, a failed post is reported to the user with the
                // throwable's message.
                showToast(t.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
