/*
 * Shows a teacher's clock-in records. On init it posts one request for the records, sorts the
 * returned list by work time and hands it to a WorkfragmentAdapter in the RecyclerView. A tap on a
 * child view of a row opens that row's photo full-screen. WorkFragment_t_ViewBinding fills the
 * view fields and wires taps to clickLeave, clickTotal and onViewClicked, which open the leave and
 * totals screens or preview the morning or afternoon photo. The request goes through
 * RetrofitManager from this class.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher;

import android.content.Intent;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.WorkView_t;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.TearcherClock;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.presenter.teacher.WorkPresenter_t;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher.LeaveActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher.WorkTotalActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.WorkfragmentAdapter;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * The view fields below are package-private because WorkFragment_t_ViewBinding, in the same
 * package, assigns them directly, so renaming or moving one means editing the binding too.
 */
public class WorkFragment_t extends BaseFragment<WorkPresenter_t> implements WorkView_t {


    TextView tv_am_clock_time;

    TextView tvLeave;
    TextView lineLeave;
    RelativeLayout rlLeave;
    TextView tvTotal;
    TextView lineTotal;
    RelativeLayout rlTotal;
    LinearLayout llHeader;
    TextView tvGotoWorkType;
    TextView line;
    TextView tvGotoWorkTime;
    TextView tvClockType;
    TextView tvPlace;
    ImageView ivAmClockPhoto;
    TextView tvAmClockNoMsg;

    TextView tvGooffWorkTime;
    TextView tvPmClockTime;
    TextView tvPmClockType;
    TextView tvPmClockPlace;
    ImageView ivPmClockPhoto;
    TextView tvPmClockNoMsg;
    RecyclerView recyclerView;

    /**
     * Replaced by a new adapter on every successful load.
     */
    WorkfragmentAdapter adapter;
    /**
     * amPhoto and pmPhoto hold relative photo paths. onViewClicked prefixes them with
     * Constant.imgBaseUrl and does nothing while they are null or empty.
     */
    String amPhoto;
    String pmPhoto;

    @Override
    protected WorkPresenter_t createPresenter() {
        return new WorkPresenter_t(getActivity(),this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_fragment_t;
    }

    @Override
    protected void init(View parent) {
        // init only starts the request. The list stays empty until onSuccess fills it, and by then
        // recyclerView must already hold the bound view.
        loadData();
    }


    // Sorts the records in place by work time, earliest first
    private List<TearcherClock.ResultBean> invertOrderList(List<TearcherClock.ResultBean> resultBeans){
        // A new formatter is made on each call. parse with a ParsePosition returns null, instead
        // of throwing, when a work time does not match this pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TearcherClock.ResultBean tempResultBean=new TearcherClock.ResultBean();
        // Exchange sort: for each slot i, every later record j with an earlier time is swapped
        // into slot i, so after pass i that slot holds the earliest remaining time. Example 09:00,
        // 08:00, 10:00: at i=0 the 08:00 record swaps in, giving 08:00, 09:00, 10:00, and no later
        // comparison swaps. Empty or one-element lists skip the loop because size()-1 is at most
        // 0. Both dates are parsed again on each of the n(n-1)/2 comparisons.
        for (int i=0;i<resultBeans.size()-1;i++){
            for (int j=i+1;j<resultBeans.size();j++){
                ParsePosition pos1 = new ParsePosition(0);
                ParsePosition pos2 = new ParsePosition(0);
                Date dt1 = sdf.parse(resultBeans.get(i).getWorkTime(), pos1);
                Date dt2 = sdf.parse(resultBeans.get(j).getWorkTime(), pos2);

                // If either time fails to parse, that pair is left as it is, so an unparseable
                // record is never moved by that comparison and can end up anywhere.
                if (dt2 != null && dt1 != null){
                    if (dt2.before(dt1)){
                        tempResultBean=resultBeans.get(i);
                        resultBeans.set(i,resultBeans.get(j));
                        resultBeans.set(j,tempResultBean);
                    }
                }
            }
        }


        // Returns the same list object it received, now reordered.
        return resultBeans;
    }

    @Override
    public void showResult(String msg) {

    }


    private void loadData() {
        // Posts to this relative path and has the body read as TearcherClock.
        ApiBuilder builder = new ApiBuilder("app/teacher/clock/findCoursesByType")
                .setaClass(TearcherClock.class);
        RetrofitManager.getInstance()
                .post(builder, new CallBack<TearcherClock>() {
                    @Override
                    public void onSuccess(Call<ResponseBody> call, final TearcherClock tearcherClock) {
                        // When isOk is false, nothing is shown and no message appears, and the
                        // list keeps whatever adapter it had.
                        if (tearcherClock.isOk()) {

                        // Each successful load installs a fresh layout manager and adapter. The
                        // list is sorted in place before the adapter receives it.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        adapter = new WorkfragmentAdapter(R.layout.content_punch_the_clock, invertOrderList (tearcherClock.getResult()), tearcherClock.getResult().size());
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();


                        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                List<LocalMedia> imgSelected = new ArrayList<>();
                                LocalMedia imgMedia = new LocalMedia();
                                // The record is looked up by adapter position through getResult().
                                // This matches the row on screen only while getResult() returns
                                // the list that invertOrderList reordered in place.
                                imgMedia.setPath(Constant.imgBaseUrl+tearcherClock.getResult().get(position).getPhoto());
                                imgMedia.setPosition(0);
                                imgSelected.add(imgMedia);
                                // Opens the picture library's full-screen preview on this one-item
                                // list, starting at index 0.
                                PictureSelector.create(getActivity()).themeStyle(R.style.picture_default_style).openExternalPreview(0, imgSelected);
                            }
                        });
                    }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A request or parse failure only shows the throwable's message as a
                        // toast.
                        showToast(t.getMessage());
                    }
                });
    }

    /**
     * The view binding calls this for both photo ImageViews, and the view id picks which path to
     * preview. Any other id falls through the switch with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_am_clock_photo:
                // With no path there is nothing to preview, so the tap is ignored.
                if (TextUtils.isEmpty(amPhoto)) {
                    return;
                }
                List<LocalMedia> imgSelected = new ArrayList<>();
                LocalMedia imgMedia = new LocalMedia();
                imgMedia.setPath(Constant.imgBaseUrl + amPhoto);
                imgMedia.setPosition(0);
                imgSelected.add(imgMedia);
                PictureSelector.create(getActivity()).themeStyle(R.style.picture_default_style).openExternalPreview(0, imgSelected);
                break;
            case R.id.iv_pm_clock_photo:
                if (TextUtils.isEmpty(pmPhoto)) {
                    return;
                }
                List<LocalMedia> imgSelected1 = new ArrayList<>();
                LocalMedia imgMedia1 = new LocalMedia();
                imgMedia1.setPath(Constant.imgBaseUrl + pmPhoto);
                imgMedia1.setPosition(0);
                imgSelected1.add(imgMedia1);
                PictureSelector.create(getActivity()).themeStyle(R.style.picture_default_style).openExternalPreview(0, imgSelected1);
                break;
        }
    }

    /**
     * The view binding attaches this to the rl_leave row.
     */
    void clickLeave() {
        startActivity(new Intent(getActivity(), LeaveActivity.class));
    }

    /**
     * The view binding attaches this to the rl_total row.
     */
    void clickTotal() {
        startActivity(new Intent(getActivity(), WorkTotalActivity.class));
    }


    /**
     * Maps the status codes "0" to "5" to their display labels, and any other code gives an empty
     * string. A null status throws NullPointerException because equals is called on it.
     */
    private String getStatusString(String status) {
        if (status.equals("0")) {
            return "正常";
        } else if (status.equals("1")) {
            return "迟到";
        } else if (status.equals("2")) {
            return "早退";
        } else if (status.equals("3")) {
            return "请假";
        } else if (status.equals("4")) {
            return "休息";
        } else if (status.equals("5")) {
            return "缺卡";
        }

        return "";
    }

    /**
     * Picks the rounded badge background for a status. Codes 0, 3 and 4 get the green shape, while
     * 1, 2, 5 and any unknown code get the yellow one. A null status throws, as in
     * getStatusString.
     */
    private Drawable getStatusDrawable(String status) {
        if (status.equals("0")) {
            return getResources().getDrawable(R.drawable.shape_green_04b936_round_5);
        } else if (status.equals("1")) {
            return getResources().getDrawable(R.drawable.shape_yellow_fca549_round_5);
        } else if (status.equals("2")) {
            return getResources().getDrawable(R.drawable.shape_yellow_fca549_round_5);
        } else if (status.equals("3")) {
            return getResources().getDrawable(R.drawable.shape_green_04b936_round_5);
        } else if (status.equals("4")) {
            return getResources().getDrawable(R.drawable.shape_green_04b936_round_5);
        } else if (status.equals("5")) {
            return getResources().getDrawable(R.drawable.shape_yellow_fca549_round_5);
        }

        return getResources().getDrawable(R.drawable.shape_yellow_fca549_round_5);
    }
}
