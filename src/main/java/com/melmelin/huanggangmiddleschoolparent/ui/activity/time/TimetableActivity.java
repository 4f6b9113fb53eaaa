/*
 * Shows a class timetable as a seven-column grid of course names, with a list of remarks below it.
 * loadData picks the first class by role: a teacher gets their managed classes, a parent gets the
 * class of their first child. It then calls loadNote, which fetches the schedule for classId and
 * fills the 91-cell items list that backs the grid. classId and termId are shared by every
 * request. The class picker and the remark dialog both reuse them, so posting a remark depends on
 * an earlier successful loadNote having set termId.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.time;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarActivity;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.ChildsModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.ClasssModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.CourseModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.DateUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.network.utils.log.PLOG;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.time.model.GeneralRecyclerViewHolder;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.time.model.MyDialog;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.time.model.Y_ItemEntityList;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.time.model.Y_MultiRecyclerAdapter;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.time.model.Y_OnBind;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 描述：课程表模块
 */

public class TimetableActivity extends BaseActionBarActivity {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_class_model)
    TextView tvClassModel;
    @BindView(R.id.rc_view)
    RecyclerView rcView;
    @BindView(R.id.rc_view1)
    RecyclerView rcView1;
    @BindView(R.id.btn_change)
    Button btnChange;

    /**
     * Rebuilt on every tap of the class name, so it only ever holds the most recent picker.
     */
    OptionsPickerView pvNoLinkOptions;
    /**
     * The teacher's classes, in response order. A picker option index is used directly as an index
     * into this list.
     */
    List<ClasssModel.ResultBean> classs = new ArrayList<>();
    /**
     * The parent's students. It is replaced by the response list rather than copied into, so it
     * can become null, which is why every read checks for null.
     */
    private List<ChildsModel.ResultBean> list = new ArrayList<>();
    /**
     * Both are empty until a response arrives. termId is only set by a successful loadNote, and
     * the remark request sends it as-is.
     */
    private String classId = "", termId = "";
    private Y_ItemEntityList itemEntityList = new Y_ItemEntityList();
    /**
     * Stays null until the first successful loadNote.
     */
    private List<CourseModel.ResultBean.CourseScheduleListBean> courseScheduleList;
    /**
     * One text per grid cell, row by row: 13 rows of 7 columns.
     */
    List<String> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timetable);
        ButterKnife.bind(this);
        setTvMainTitle("课程表");
        // 91 = 13 × 7, which matches the span of 7 set in loadNote. A course whose row or column
        // falls outside this range has no slot.
        for (int i = 0; i < 91; i++) {
            items.add("");
        }
        // The adapter is attached before any layout manager. rcView only gets its
        // GridLayoutManager in loadNote, so the grid lays nothing out until a schedule loads.
        rcView.setAdapter(new Y_MultiRecyclerAdapter(this, itemEntityList));
        rcView.addItemDecoration(new DividerItemDecoration(this));
        rcView1.setLayoutManager(new LinearLayoutManager(this));
        loadData();
    }

    /**
     * Chooses the starting class from Constant.idType and loads its timetable. If the list comes
     * back empty, a toast is shown and loadNote is never called.
     */
    private void loadData() {
        //老师用户
        if (Constant.idType == 0) {
            ApiBuilder apiBuilder = new ApiBuilder("app/teacher/homework/getClassInfo")
                    .setaClass(ClasssModel.class);
            RetrofitManager.getInstance().post(apiBuilder, new CallBack<ClasssModel>() {
                @Override
                public void onSuccess(Call<ResponseBody> call, ClasssModel data) {
                    if (data.isOk()) {
                        classs.clear();
                        classs.addAll(data.getResult());
                        // The first class is selected by default; the picker can switch to another
                        // one later.
                        if (classs.size() > 0) {
                            classId = classs.get(0).getId() + "";
                            tvClassName.setText(classs.get(0).getName());
                            loadNote(classId);
                        } else {
                            showToast("无管理班级");
                        }
                    }
                }

                // Network failures are ignored silently, so the screen stays blank with no
                // message.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } else {
            ApiBuilder apiBuilder = new ApiBuilder("app/BusUser/findStudents")
                    .setaClass(ChildsModel.class);
            RetrofitManager.getInstance().post(apiBuilder, new CallBack<ChildsModel>() {
                @Override
                public void onSuccess(Call<ResponseBody> call, ChildsModel data) {
                    if (data.isOk()) {
                        // In this branch a response that is not ok shows the server message; the
                        // teacher branch shows nothing in that case.
                        list = data.getResult();
                        if (list != null && list.size() > 0) {
                            classId = list.get(0).getClassId() + "";
                            tvClassName.setText(list.get(0).getName());
                            loadNote(classId);
                        } else {
                            showToast("无管理班级");
                        }
                    } else {
                        showToast(data.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
            // Runs as soon as the request is queued, not when the response arrives. INVISIBLE
            // still keeps the button's space in the layout.
            btnChange.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fetches the schedule for one class, fills the grid and the remark list, and records termId.
     * It is called again after every class change and after each remark is saved.
     */
    private void loadNote(String id) {
        //老师用户
        String http = Constant.idType == 0 ? "app/teacher/course/findCourse" : "app/patriarch/course/findCourse";
        ApiBuilder apiBuilder = new ApiBuilder(http)
                .Params("classId", id)
                .setaClass(CourseModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<CourseModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, CourseModel data) {

                if (data.isOk()) {
                    termId = data.getResult().getTermId();
                    tvDate.setText(data.getResult().getTermName());
                    tvClassModel.setText(data.getResult().getClassName());
                    courseScheduleList = data.getResult().getCourseScheduleList();
                    // Orders courses by the numeric value of courseTimme, then by sort. For
                    // example, ("2", sort 3) comes before ("3", sort 1), and ("2", sort 1) comes
                    // before ("2", sort 3). A courseTimme that is not numeric throws
                    // NumberFormatException here.
                    Collections.sort(courseScheduleList, new Comparator<CourseModel.ResultBean.CourseScheduleListBean>() {
                        @Override
                        public int compare(CourseModel.ResultBean.CourseScheduleListBean bean, CourseModel.ResultBean.CourseScheduleListBean b) {
                            return !bean.getCourseTimme().equals(b.getCourseTimme()) ? Integer.parseInt(bean.getCourseTimme()) - Integer.parseInt(b.getCourseTimme()) : bean.getSort() - b.getSort();
                        }
                    });
                    // 清空上一次加载的课程
                    Collections.fill(items, "");
                    for (int i = 0; i < courseScheduleList.size(); i++) {
                        CourseModel.ResultBean.CourseScheduleListBean bean = courseScheduleList.get(i);
                        // courseTimme is the column (1–7) and sort is the row (1–13). For example,
                        // sort 2 with courseTimme 3 gives (2−1)·7 + (3−1) = 9, the third cell of
                        // the second row. Values outside those ranges throw
                        // IndexOutOfBoundsException. If two courses share a cell, the later one in
                        // sorted order wins.
                        items.set((bean.getSort() - 1) * 7 + (Integer.parseInt(bean.getCourseTimme()) - 1), bean.getName());
                    }
                    itemEntityList
                            .addItems(R.layout.item_recyclerview_text, items, true)
                            .addOnBind(R.layout.item_recyclerview_text, new Y_OnBind() {
                                @Override
                                public void onBindChildViewData(GeneralRecyclerViewHolder viewHolder, Object data, int position) {
                                    // 描述：操作子view
                                    viewHolder.setText(R.id.textView, (String) data);
                                }
                            });
                    //grid
                    GridLayoutManager manager = new GridLayoutManager(TimetableActivity.this, 7) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;//禁止垂直滑动
                        }

                    };
                    rcView.setLayoutManager(manager);
                    // A new adapter is created on every load, so the grid redraws from the current
                    // itemEntityList.
                    rcView.setAdapter(new Y_MultiRecyclerAdapter(TimetableActivity.this, itemEntityList));
                    // With a null remark list, rcView1's adapter is removed, so no earlier remarks
                    // stay visible.
                    if (data.getResult().getRemarkList() != null) {
                        // A new TimeAdapter is built from the remark list of this response only.
                        rcView1.setAdapter(new TimeAdapter(data.getResult().getRemarkList()));
                    } else {
                        rcView1.setAdapter(null);
                    }
                    // Logs the sorted schedule as JSON.
                    PLOG.jLog().i(new Gson().toJson(courseScheduleList));
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    /**
     * Both clicks arrive through the binding's debounced listeners.
     */
    @OnClick({R.id.tv_class_name, R.id.btn_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_class_name:
                //老师用户
                if (Constant.idType == 0) {
                    //条件选择器
                    pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // Re-checks the list before indexing, because options1 comes from the
                            // picker and the list may have changed or be empty.
                            if (classs != null && classs.size() > 0 && options1 < classs.size()) {
                                classId = classs.get(options1).getId() + "";
                                tvClassName.setText(classs.get(options1).getName());
                                loadNote(classId);
                            }
                        }
                    }).build();
                    // The picker always opens on the first option, not on the current class.
                    pvNoLinkOptions.setSelectOptions(0, 0, 0);
                    pvNoLinkOptions.setPicker(classs);
                    pvNoLinkOptions.show();
                } else {
                    //条件选择器
                    pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            if (list != null && list.size() > 0 && options1 < list.size()) {
                                classId = list.get(options1).getClassId() + "";
                                // The list entry's name is shown, and its classId drives the
                                // reload.
                                loadNote(classId);
                                tvClassName.setText(list.get(options1).getName());
                            }
                        }
                    }).build();
                    pvNoLinkOptions.setSelectOptions(0, 0, 0);
                    pvNoLinkOptions.setPicker(list);
                    pvNoLinkOptions.show();
                }

                break;
            case R.id.btn_change:
                // The dialog's callback supplies the remark text and date. The request adds the
                // termId and classId from the last load.
                MyDialog dialog = new MyDialog(this);
                dialog.setTitle("");
                dialog.setMessage("");
                dialog.setYesOnclickListener("", new MyDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick(String content, String date) {
                        ApiBuilder apiBuilder = new ApiBuilder("app/teacher/course/addRemark")
                                .Params("remark", content)
                                .Params("termId", termId)
                                .Params("classId", classId)
                                .Params("time", date)
                                .setaClass(BaseModel.class);
                        RetrofitManager.getInstance().post(apiBuilder, new CallBack<BaseModel>() {
                            @Override
                            public void onSuccess(Call<ResponseBody> call, BaseModel data) {
                                // Only a successful save closes the dialog and reloads, so the new
                                // remark shows up in rcView1. The server message is shown as a
                                // toast either way.
                                if (data.isOk()) {
                                    dialog.dismiss();
                                    loadNote(classId);
                                }
                                showToast(data.getMessage());
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                            }
                        });
                    }
                });
                dialog.show();

                break;
        }
    }

    /**
     * Draws the same left and bottom line on every cell whatever its position, so adjacent cells
     * share their borders and form grid lines.
     */
    private class DividerItemDecoration extends Y_DividerItemDecoration {
        private DividerItemDecoration(Context context) {
            super(context);
        }

        @Override
        public Y_Divider getDivider(int itemPosition) {
            //自定义分割线
            //分别设置左侧和底部的分割线
            return new Y_DividerBuilder()
                    .setLeftSideLine(true, 0xfff1f0f6, 0.5f, 0, 0)
                    .setBottomSideLine(true, 0xfff1f0f6, 0.5f, 0, 0)
                    .create();
        }
    }

    /**
     * Shows one row per remark, giving its formatted creation time and its text.
     */
    private class TimeAdapter extends BaseQuickAdapter<CourseModel.ResultBean.RemarkListBean, BaseViewHolder> {

        public TimeAdapter(List<CourseModel.ResultBean.RemarkListBean> data) {
            super(R.layout.item_note_time, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseModel.ResultBean.RemarkListBean bean) {
            // createTime is passed straight to DateUtils for formatting.
            helper.setText(R.id.tv_date, DateUtils.getDateStringFormatM(bean.getCreateTime()));
            helper.setText(R.id.tv_note, bean.getRemark());
        }
    }
}
