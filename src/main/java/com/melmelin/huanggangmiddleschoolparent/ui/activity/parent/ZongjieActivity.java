/*
 * Parent-facing yearly summary screen for one child. On creation it wires both lists to their
 * adapters, then asks the server for the parent's children, shows the first child's name and
 * requests that child's statistics. Tapping the name opens a picker over the same children, and
 * choosing a different child requests statistics again. Each statistics response refills the exam
 * and score lists and sets the photo, attendance counts, year text and attendance rating. The
 * views are assigned from outside this class by ZongjieActivity_ViewBinding, so they must be bound
 * before loadData runs.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.StudentsListModle;
import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.ZongjieModel;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarActivity;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.GlideUtils;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.ScoreAdapter;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.ScoreTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ZongjieActivity extends BaseActionBarActivity {

    RecyclerView recyclerView;
    RecyclerView kaorecyclerView;
    TextView tvName;
    TextView titletxt;
    TextView tv_post;
    TextView tv_zan;
    TextView tv_post_zan;
    TextView tv_content;
    ImageView imageView;

    /**
     * Score rows, shown under a header view that is added in bindAdapter.
     */
    private ScoreAdapter adapter;
    private ScoreTypeAdapter typeAdapter;
    /**
     * Start empty. The adapters are built over these lists, and getData swaps in new lists with
     * setNewData.
     */
    private List<ZongjieModel.ResultBean.StatisticsScoreBean> scores = new ArrayList<ZongjieModel.ResultBean.StatisticsScoreBean>();
    /**
     * Replaced by each child-list response. Picker index i maps to childs.get(i) and to
     * namelist.get(i).
     */
    private List<StudentsListModle.ResultBean> childs = new ArrayList<StudentsListModle.ResultBean>();
    private List<String> namelist = new ArrayList<String>();
    private List<ZongjieModel.ResultBean.StatisticsExaminationsBean> examinationsBeans = new ArrayList<ZongjieModel.ResultBean.StatisticsExaminationsBean>();

    private OptionsPickerView pickerView;
    /**
     * Held as a String, so the value taken from the response is concatenated with "".
     */
    private String studentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zongjie);
        goneTitle(true);

        // init must come before loadData, because a response can reach the adapters and views only
        // after they are set up.
        init();

        loadData();

    }

    /**
     * 加载数据
     */
    private void loadData() {

        // A response counts as a success only when its "e" code is "0" and the result list is
        // non-empty. Otherwise nothing on screen changes.
        ApiBuilder apiBuilder = new ApiBuilder("app/BusUser/findStudents").setaClass(StudentsListModle.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<StudentsListModle>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, StudentsListModle data) {
                if (data.getE().equals("0") && data.getResult().size() > 0) {
                    childs = data.getResult();
                    // Names are appended to namelist, which keeps the picker rows in the same
                    // order as childs.
                    for (int i = 0; i < childs.size(); i++) {
                        namelist.add(childs.get(i).getName());
                    }
                    tvName.setText(data.getResult().get(0).getName());
                    studentId = data.getResult().get(0).getStudentId() + "";
                    if (studentId != null)
                        getData();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showToast(t.getMessage());
            }
        });

        // The picker is rebuilt on each tap, so it shows the current namelist, with the first row
        // preselected.
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //条件选择器
                pickerView = new OptionsPickerBuilder(ZongjieActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The bounds check stops an out-of-range index from reaching namelist or
                        // childs.
                        if (namelist != null && namelist.size() > 0 && options1 < namelist.size()) {
                            tvName.setText(namelist.get(options1));
                            // A new request goes out only when the chosen child differs from the
                            // current studentId. Picking the child already shown does not reload.
                            if (!studentId.equals(childs.get(options1).getStudentId())) {
                                studentId = childs.get(options1).getStudentId() + "";
                                getData();

                            }

                        }

                    }
                }).build();
                pickerView.setPicker(namelist);
                pickerView.setSelectOptions(0);
                pickerView.show();
            }
        });

    }

    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        kaorecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bindAdapter();
    }

    private void bindAdapter() {
        // The header is inflated without a parent and added before the adapter is attached.
        adapter = new ScoreAdapter(R.layout.item_examination_score, scores);
        typeAdapter = new ScoreTypeAdapter(R.layout.item_soretype, examinationsBeans);
        View view = getLayoutInflater().inflate(R.layout.item_examination_score, null);
        adapter.addHeaderView(view);
        kaorecyclerView.setAdapter(typeAdapter);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Called by the back-button listener that ZongjieActivity_ViewBinding installs. Any other view
     * id is ignored.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Requests statistics for the current studentId. Each child switch issues a new request.
     */
    private void getData() {
        ApiBuilder apiBuilder = new ApiBuilder("app/patriarch/statistics/statisticsAttendance")
                .Params("studentId", studentId)
                .setaClass(ZongjieModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<ZongjieModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, ZongjieModel data) {
                // If the "e" code is anything but "0", the whole response is ignored.
                if (data.getE().equals("0")) {
                    GlideUtils.loadImage(ZongjieActivity.this,data.getResult().getStudent().getPhoto(),imageView);
                    // Each list replaces the rows on screen, so an empty one clears the previous
                    // child's rows.
                    if (data.getResult().getStatisticsExaminations() != null) {
                        typeAdapter.setNewData(data.getResult().getStatisticsExaminations());
                        typeAdapter.notifyDataSetChanged();
                    }
                    if (data.getResult().getStatisticsScore() != null) {
                        adapter.setNewData(data.getResult().getStatisticsScore());
                        adapter.notifyDataSetChanged();
                    }
                    tv_content.setText("在这过去的一年当中感谢您与孩子的付出以及对学校各项工作的大力支持。 \n最后代表校方对您与孩子说一句：" + data.getResult().getDate() + "年辛苦了！");
                    titletxt.setText(data.getResult().getDate() + "年度总结");
                    // The absence count goes to tv_post and the leave count to tv_zan, each
                    // followed by "/天".
                    tv_post.setText(data.getResult().getStatisticsAttendance().getCountAbsence() + "/天");
                    tv_zan.setText(data.getResult().getStatisticsAttendance().getCountLeave() + "/天");
                    // The rating depends only on the absence count: 5 gives "优秀", 6 to 10 such as
                    // 8 gives "正常", and 11 or more gives "一般".
                    if (data.getResult().getStatisticsAttendance().getCountAbsence() < 6) {
                        tv_post_zan.setText("优秀");
                    } else if (data.getResult().getStatisticsAttendance().getCountAbsence() > 5 && data.getResult().getStatisticsAttendance().getCountAbsence() < 11) {
                        tv_post_zan.setText("正常");
                    } else {
                        tv_post_zan.setText("一般");
                    }
                }
            }

            // A failure is shown as a toast, and the screen keeps whatever it showed before.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showToast(t.getMessage());
            }
        });

    }
}
