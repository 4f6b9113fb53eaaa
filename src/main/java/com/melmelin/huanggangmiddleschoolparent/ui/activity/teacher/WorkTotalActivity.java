/*
 * Teacher attendance summary: a RecyclerView whose header shows the teacher's name, title, photo
 * and a date, above six count rows. init installs the adapter with the zero-value rows from
 * getPlaceholderRows, and then loadData requests the counts. On an ok reply it fills the header,
 * remembers name, title and photo, and rewrites the rows in place. Tapping the header's clock-date
 * text opens Work_tActivity with those remembered values.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarActivity;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.WorkTotalEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.GalendarCountModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.GlideUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.RecycleViewDivider;
import com.melmelin.huanggangmiddleschoolparent.network.utils.StringUtils;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.WorkTotalAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import okhttp3.ResponseBody;

import retrofit2.Call;

//老师考勤统计
public class WorkTotalActivity extends BaseActionBarActivity implements View.OnClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Built once in init around datas, so later changes to that list appear only after
     * notifyDataSetChanged.
     */
    WorkTotalAdapter adapter;
    /**
     * Inflated once; loadData looks up its text and image views again on each ok reply.
     */
    View headerView;
    TextView tvDateClock;
    /**
     * Shared row list: getPlaceholderRows fills it, and loadData refills this same instance before
     * notifying the adapter.
     */
    List<WorkTotalEntity> datas = new ArrayList<>();
    /**
     * name, photo and title are set only by an ok reply in loadData and stay null until then, so a
     * header tap before that sends null extras.
     */
    private String name;
    private String photo;
    private String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_total);
        setTvMainTitle("考勤统计");
        init();
    }

    private void init(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(LinearLayoutManager.VERTICAL, 4, this));
        // getPlaceholderRows runs first, so the list starts with six zero rows before any reply
        // arrives.
        adapter = new WorkTotalAdapter(R.layout.item_child_work_total, R.layout.item_work_total, getPlaceholderRows());
        // Inflated against recyclerView for its layout params but not attached, because the
        // adapter takes it as a header.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_work_total, recyclerView, false);
        tvDateClock = headerView.findViewById(R.id.tv_clock_date);
        // The click goes to onClick, which acts only on this view's id.
        tvDateClock.setOnClickListener(this);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is attached, because the reply callback writes into headerView
        // and notifies adapter.
        loadData();
    }

    private void loadData(){
        // On failure the header and the placeholder rows stay as they are, and the error is shown.
        ApiBuilder builder = new ApiBuilder("app/teacher/clock/getMyCalendarCount")
                .setaClass(GalendarCountModel.class);
        RetrofitManager.getInstance().post(builder, new CallBack<GalendarCountModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, GalendarCountModel data) {
                // A reply that is not ok changes nothing and shows no message, unlike a failed
                // call.
                if (data.isOk()){
                    name = data.getResult().getName();
                    title = data.getResult().getTitle();
                    photo = data.getResult().getPhoto();
                    ((TextView)headerView.findViewById(R.id.tv_date)).setText(data.getResult().getTime());
                    ((TextView)headerView.findViewById(R.id.tv_name)).setText(data.getResult().getName());
                    ((TextView)headerView.findViewById(R.id.tv_address)).setText(data.getResult().getTitle());
                    // Loads the photo URL from the reply into the header's iv_header image.
                    GlideUtils.loadImage(WorkTotalActivity.this,data.getResult().getPhoto(),headerView.findViewById(R.id.iv_header));
                    // After init, datas holds getPlaceholderRows' six rows, so the refill runs on
                    // every ok response.
                    if (datas.size()>0){
                        // Clearing first keeps the list at exactly six rows instead of appending
                        // after the placeholders.
                        datas.clear();
                        // Rows keep getPlaceholderRows' order. Each count becomes "<n> 次"; for
                        // example, a late count of 2 shows "2 次".
                        datas.add(new WorkTotalEntity(true, StringUtils.getStringValue(R.string.work_time, WorkTotalActivity.this), data.getResult().getWorkNum()+" 次"));
                        datas.add(new WorkTotalEntity(true, StringUtils.getStringValue(R.string.rest_time, WorkTotalActivity.this), data.getResult().getRestNum()+" 次"));
                        datas.add(new WorkTotalEntity(true, StringUtils.getStringValue(R.string.late, WorkTotalActivity.this), data.getResult().getLateNum()+" 次"));
                        datas.add(new WorkTotalEntity(true, StringUtils.getStringValue(R.string.title_activity_leave, WorkTotalActivity.this), data.getResult().getLeaveNum()+" 次"));
                        datas.add(new WorkTotalEntity(true, StringUtils.getStringValue(R.string.leave_early, WorkTotalActivity.this), data.getResult().getEarlyNum()+" 次"));
                        datas.add(new WorkTotalEntity(true, StringUtils.getStringValue(R.string.missing_card, WorkTotalActivity.this), data.getResult().getLackNum()+" 次"));
                        // One notify redraws every row, since all six may have changed.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable ex) {
                showToast(ex.getMessage());
            }
        });
    }

    /**
     * Clears first, so a second call still returns six rows rather than twelve. Placeholder values
     * read "0天", while loaded rows use the "<n> 次" form, so the two differ until an ok reply
     * arrives.
     */
    public List<WorkTotalEntity> getPlaceholderRows() {
        datas.clear();
        datas.add(new WorkTotalEntity(true, StringUtils.getStringValue(R.string.work_time, this), "0天"));
        datas.add(new WorkTotalEntity(true, StringUtils.getStringValue(R.string.rest_time, this), "0天"));
        datas.add(new WorkTotalEntity(true, StringUtils.getStringValue(R.string.late, this), "0天"));
        datas.add(new WorkTotalEntity(true, StringUtils.getStringValue(R.string.title_activity_leave, this), "0天"));
        datas.add(new WorkTotalEntity(true, StringUtils.getStringValue(R.string.leave_early, this), "0天"));
        datas.add(new WorkTotalEntity(true, StringUtils.getStringValue(R.string.missing_card, this), "0天"));
        return datas;
    }

    @Override
    public void onClick(View v) {
        // Only tv_clock_date is given this listener, and the id check keeps any other view from
        // starting the activity.
        if (v.getId() == R.id.tv_clock_date) {
            // Passes the values remembered from the last ok reply under the keys name, photo and
            // title.
            Intent intent = new Intent(this, Work_tActivity.class);
            intent.putExtra("name",name);
            intent.putExtra("photo",photo);
            intent.putExtra("title",title);
            startActivity(intent);
        }
    }
}
