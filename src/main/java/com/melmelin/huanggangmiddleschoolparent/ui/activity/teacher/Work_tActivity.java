/*
 * Shows a teacher's attendance calendar, with the month grid marked from one request and the
 * chosen day's records listed from another. On start and on each month change, loadData fetches
 * day types and forkTags turns them into colored calendar markers. On start and on each day
 * selection, loadDaySelect fetches that day's records into the list. The fields date and id are
 * set by day selection and row clicks, and they are what the abnormal-apply button passes on. The
 * records list is shared between the list adapter and the click handler.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.Work_tView;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActivity;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.TearcherClock;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.WorkMothModel;
import com.melmelin.huanggangmiddleschoolparent.network.enums.DrawableEnum;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.GlideUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.RecycleViewDivider;
import com.melmelin.huanggangmiddleschoolparent.network.utils.log.PLOG;
import com.melmelin.huanggangmiddleschoolparent.presenter.teacher.Work_tPresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.ConntworkAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class Work_tActivity extends BaseActivity<Work_tPresenter> implements Work_tView {


    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_use_msg)
    RelativeLayout rlUseMsg;
    @BindView(R.id.calendar_view)
    CalendarView calendarView;
    @BindView(R.id.content_work_recyclerView)
    RecyclerView recyclerView;
    ConntworkAdapter conntworkAdapter;
    /**
     * Shared with the adapter; loadDaySelect clears or replaces it and the row click handler
     * changes its items in place.
     */
    ArrayList<TearcherClock.ResultBean> records;
    /**
     * Day shown in tvDate, in yyyy-MM-dd form once loadDaySelect has run.
     */
    String date;
    /**
     * Id of the selected record, empty until a row is clicked after the last day load.
     */
    String id = "";
    /**
     * Index of the row currently marked with xuanyes 1.
     */
    int selectedPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_t);
        tvName.setText(getIntent().getStringExtra("name"));
        tvAddress.setText(getIntent().getStringExtra("title"));
        GlideUtils.loadImage(this, getIntent().getStringExtra("photo"), ivHeader);

        setTextviewDrawable(R.mipmap.img_back, tvLeft, DrawableEnum.LEFT);
        setTvMainTitle("考勤日历");
        // Both first loads pass an empty argument: loadData then omits clockDate, and
        // loadDaySelect falls back to today for the shown date.
        loadData("");
        loadDaySelect("");

        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                // Returning false lets every day be selected.
                return false;
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
            }
        });

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Month and day are zero-padded to two digits, so month 3 and day 7 become 03 and
                // 07, matching the yyyy-MM-dd form used for today.
                String date = calendar.getYear() + "-" + String.format("%02d", calendar.getMonth()) + "-" + String.format("%02d", calendar.getDay());
                loadDaySelect(date);
            }
        });
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The month arrives unpadded here, so month 3 is sent as year-3.
                loadData(year + "-" + month);
                PLOG.jLog().i("year===>" + year + "m===>" + month);

            }
        });
        // records is created only here, after the first loadDaySelect call has already run, which
        // is why loadDaySelect checks it for null.
        records = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(LinearLayoutManager.VERTICAL, 20, this));
        conntworkAdapter = new ConntworkAdapter(R.layout.adapter_rili_item, records);
        recyclerView.setAdapter(conntworkAdapter);
        conntworkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // the previous selection may lie past the end of a newly loaded day's list
                if (selectedPosition < records.size()) {
                    records.get(selectedPosition).setXuanyes(0);
                }
                // Only one row has xuanyes 1 at a time; selectedPosition remembers it so the old
                // row can be cleared on the next click.
                selectedPosition = position;
                records.get(selectedPosition).setXuanyes(1);
                // Kept for abnormalApply, which sends it along with the shown date.
                id = records.get(selectedPosition).getId();
                // A full refresh is used because two rows change, the old selection and the new
                // one.
                conntworkAdapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * Builds a marker-only Calendar for setSchemeDate; only the date, color and scheme text are
     * set.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Formats a multi-line description of a day from its lunar and festival fields, putting a
     * fixed placeholder in when a field is empty and showing the leap month only when it is
     * nonzero.
     */
    private static String getCalendarText(Calendar calendar) {
        return String.format("新历%s \n 农历%s \n 公历节日：%s \n 农历节日：%s \n 节气：%s \n 是否闰月：%s",
                calendar.getMonth() + "月" + calendar.getDay() + "日",
                calendar.getLunarCalendar().getMonth() + "月" + calendar.getLunarCalendar().getDay() + "日",
                TextUtils.isEmpty(calendar.getGregorianFestival()) ? "无" : calendar.getGregorianFestival(),
                TextUtils.isEmpty(calendar.getTraditionFestival()) ? "无" : calendar.getTraditionFestival(),
                TextUtils.isEmpty(calendar.getSolarTerm()) ? "无" : calendar.getSolarTerm(),
                calendar.getLeapMonth() == 0 ? "否" : String.format("闰%s月", calendar.getLeapMonth()));
    }

    /**
     * 老师数据
     */
    private void loadData(String time) {


        // clockDate is always added first, then removed when time is empty, so an empty time sends
        // no clockDate parameter at all.
        ApiBuilder apiBuilder = new ApiBuilder("app/teacher/clock/getMyCalendar")
                .Params("clockDate", time)
                .setaClass(WorkMothModel.class);
        if (TextUtils.isEmpty(time)) {
            apiBuilder.params.remove("clockDate");
        }
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<WorkMothModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, WorkMothModel model) {
                // Markers change only when the model reports ok; failures and not-ok replies leave
                // the calendar as it was.
                if (model.isOk()) {
                    List<WorkMothModel.ResultBean> list = model.getResult();
                    forkTags(list);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 根据类型标记日历，【正常0还是异常1】区别
     */
    private void forkTags(List<WorkMothModel.ResultBean> list) {
        // Keyed by each marker's toString(); a date listed twice keeps its last entry.
        Map<String, Calendar> map = new HashMap<>();
        for (WorkMothModel.ResultBean day : list) {
            String workTime[] = day.getDate().split("-");
            // Dates that do not split into exactly three dash-separated parts are skipped, while a
            // non-numeric part makes Integer.parseInt throw NumberFormatException.
            if (workTime.length != 3) continue;
            // Type 0 gets the green color and type 1 the orange one; any other type gets no
            // marker, and a null type throws NullPointerException.
            if (day.getType().equals("0")) {
                Calendar calendar = getSchemeCalendar(Integer.parseInt(workTime[0]),
                        Integer.parseInt(workTime[1]),
                        Integer.parseInt(workTime[2]),
                        0xFF00BB00,
                        "假");
                map.put(calendar.toString(),
                        getSchemeCalendar(Integer.parseInt(workTime[0]),
                                Integer.parseInt(workTime[1]),
                                Integer.parseInt(workTime[2]),
                                0xFF00BB00,
                                "假"));
            } else if (day.getType().equals("1")) {
                Calendar calendar = getSchemeCalendar(Integer.parseInt(workTime[0]),
                        Integer.parseInt(workTime[1]),
                        Integer.parseInt(workTime[2]),
                        0xFFFAA647,
                        "假");
                map.put(calendar.toString(),
                        getSchemeCalendar(Integer.parseInt(workTime[0]),
                                Integer.parseInt(workTime[1]),
                                Integer.parseInt(workTime[2]),
                                0xFFFAA647,
                                "假"));
            }
        }
        // The whole month's markers are handed to the view in one call.
        calendarView.setSchemeDate(map);
    }

    /**
     * 选择日期显示
     */
    private void loadDaySelect(final String date) {
        // Clearing id and the shown records keeps a record from the previously shown day from
        // reaching the abnormal-apply screen, also when this day's request fails.
        id = "";
        if (records != null) {
            records.clear();
            conntworkAdapter.notifyDataSetChanged();
        }
        if (TextUtils.isEmpty(date)) {
            // Today is formatted in the device's default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date nowDate = new Date();
            this.date = formatter.format(nowDate);
        } else {
            this.date = date;
        }
        tvDate.setText(this.date);

        // The raw argument is sent, so the time parameter is kept even when empty, unlike
        // clockDate in loadData.
        ApiBuilder apiBuilder = new ApiBuilder("app/teacher/clock/findCoursesByType")
                .Params("time", date)
                .setaClass(TearcherClock.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<TearcherClock>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, TearcherClock model) {
                if (model.isOk()) {
                    // selectedPosition is not reset here; the guard in the item click covers a
                    // shorter new list.
                    if (records.size() > 0) {
                        records.clear();
                    }
                    // The field and the adapter must hold the same list, because item clicks read
                    // and change records directly.
                    records = model.getResult();
                    conntworkAdapter.setNewData(records);
                    // The list redraws only after a successful reply; on failure it stays empty
                    // from the clear at the top.
                    conntworkAdapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Maps status codes 0 to 5 to their labels and any other code to an empty string; a null
     * status throws NullPointerException.
     */
    private String getStatusString(String status) {
        String statusString = "";
        if (status.equals("0")) {
            statusString = "正常";
        } else if (status.equals("1")) {
            statusString = "迟到";
        } else if (status.equals("2")) {
            statusString = "早退";
        } else if (status.equals("3")) {
            statusString = "请假";
        } else if (status.equals("4")) {
            statusString = "休息";
        } else if (status.equals("5")) {
            statusString = "缺卡";
        }
        return statusString;
    }

    /**
     * Codes 0, 3 and 4 get the green shape, while 1, 2, 5 and any unknown code get the yellow one.
     */
    private Drawable getStatusDrawable(String status) {
        Resources res = getResources();
        if (status.equals("0")) {
            return res.getDrawable(R.drawable.shape_green_04b936_round_5);
        } else if (status.equals("1")) {
            return res.getDrawable(R.drawable.shape_yellow_fca549_round_5);
        } else if (status.equals("2")) {
            return res.getDrawable(R.drawable.shape_yellow_fca549_round_5);
        } else if (status.equals("3")) {
            return res.getDrawable(R.drawable.shape_green_04b936_round_5);
        } else if (status.equals("4")) {
            return res.getDrawable(R.drawable.shape_green_04b936_round_5);
        } else if (status.equals("5")) {
            return res.getDrawable(R.drawable.shape_yellow_fca549_round_5);
        }
        return res.getDrawable(R.drawable.shape_yellow_fca549_round_5);
    }

    /**
     * 异常申请
     */
    @OnClick(R.id.tv_abnormal_apply)
    void abnormalApply() {
        // Sends the shown day and the selected record id; id is empty when no row was clicked
        // since the last day load.
        Intent intent = new Intent(this, AbnormalApplyActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void showResult(String text) {

    }

    @Override
    protected Work_tPresenter createPresenter() {
        // This activity is passed for both constructor arguments.
        return new Work_tPresenter(this, this);
    }


}
