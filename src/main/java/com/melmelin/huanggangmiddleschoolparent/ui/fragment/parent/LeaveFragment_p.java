/*
 * Collects a parent's leave request for a child: leave type, start and end time, duration in days,
 * phone, remarks and up to nine photos. Submission is passed to LeavePresenter_p. init(View) asks
 * the presenter for the children, registers on the default EventBus, sets up a three-column photo
 * grid that the presenter fills, and selects type 0. The presenter talks back through LeaveView_p:
 * children arrive in getChildrens, picked dates in getStartDate and getEndDate, and the getters
 * expose the form state. A List<LocalMedia> posted on EventBus replaces the selected photos, and
 * the registration is dropped in onDestroyView.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.LeaveView_p;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ChildrenEntity;
import com.melmelin.huanggangmiddleschoolparent.network.utils.DateUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.PreferenceUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.SpaceItemDecoration;
import com.melmelin.huanggangmiddleschoolparent.network.utils.StringUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.presenter.parent.LeavePresenter_p;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.LeaveRecordActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaveFragment_p extends BaseFragment<LeavePresenter_p> implements LeaveView_p {


    /**
     * These view fields are never assigned in this class, so they must be set before init(View)
     * uses them.
     */
    TextView tvSickLeave;
    TextView tvComLeave;
    RelativeLayout rlSickLeave;
    RelativeLayout rlComLeave;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView editDurationDay;
    TextView editMobile;
    RecyclerView recyclerView;
    EditText editRemarks;
    TextView tvCommit;


    /**
     * Sent as the reason: 0 when tvComLeave is selected, 1 when tvSickLeave is. init(View)
     * replaces the initial 1 with 0 through setState(0).
     */
    private int leaveType = 1;

    @Override
    protected LeavePresenter_p createPresenter() {
        return new LeavePresenter_p(getActivity(), this);
    }

    @Override
    protected void init(View rootView) {
        // The reply comes in getChildrens, which fills the child name, phone and studentNum.
        presenter.findStudent();
        // The check avoids registering twice if init runs again for the same instance, because
        // EventBus throws on a duplicate subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(5, 3));
        presenter.bindAdapter(recyclerView);
        setState(0);
        rootView.findViewById(R.id.tv_leave_record).setOnClickListener(v -> startActivity(new Intent(getActivity(), LeaveRecordActivity.class)));
    }

    /**
     * true asks the presenter to pick the start and false the end, matching getStartDate and
     * getEndDate.
     */
    void chooseStartDate() {
        presenter.showTimeDialog(true);
    }


    void setTvEndTime() {
        presenter.showTimeDialog(false);
    }


    void sickLeave() {
        setState(1);
    }

    void comLeave() {
        setState(0);
    }


    void commit() {
        presenter.upload();
    }


    /**
     * Clears both type labels so setState can then select just one.
     */
    void resetState() {
        tvSickLeave.setSelected(false);
        tvComLeave.setSelected(false);
    }

    /**
     * Any state other than 0 or 1 leaves both labels deselected and leaveType unchanged.
     */
    void setState(int state) {
        resetState();
        switch (state) {
            case 0:
                leaveType = 0;
                tvComLeave.setSelected(true);
                break;
            case 1:
                leaveType = 1;
                tvSickLeave.setSelected(true);
                break;
        }
    }

    /**
     * Action sheet with cancel and two choices. Position 0 opens the camera for one image.
     * Position 1 opens the gallery in multi-select mode, capped at nine, with the current
     * selectList preselected. Both requests are started from the host activity with
     * CHOOSE_REQUEST.
     */
    void showDialog() {

        AlertView alertView = new AlertView(null, null, StringUtils.getStringValue(R.string.cancel, getActivity()), null, new String[]{
                StringUtils.getStringValue(R.string.take_photo, getActivity()), StringUtils.getStringValue(R.string.choose_in_photoimages, getActivity())
        }, getActivity(), AlertView.Style.ActionSheet, new OnItemClickListener() {
            public void onItemClick(Object o, int position) {
                //相当于点击事件的监听
                if (position == 0) {
                    PictureSelector.create(LeaveFragment_p.this.getActivity())
                            .openCamera(PictureMimeType.ofImage())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else if (position == 1) {

                    PictureSelector.create(LeaveFragment_p.this.getActivity())
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.MULTIPLE)
                            .selectionMedia(selectList)
                            .isCamera(false)
                            .maxSelectNum(9)
                            .forResult(PictureConfig.CHOOSE_REQUEST);


                }
            }
        });
        alertView.show();

    }


    /**
     * The photos currently selected. cameraEvent replaces the whole list, showResult resets it to
     * a new empty list, and getLocalMedias hands it to the presenter.
     */
    private List<LocalMedia> selectList = new ArrayList<>();


    /**
     * The times hold yyyy-MM-dd HH:mm:ss text and stay empty until picked. studentNum is the
     * selected child's number.
     */
    String startTime = "";
    String endTime = "";
    String studentNum = "";

    /**
     * Delivered on the main thread. The received list replaces selectList outright, with no
     * merging, and then the presenter's state is reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cameraEvent(List<LocalMedia> localMediaList) {
        selectList = localMediaList;
        presenter.resetStateData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in init(View), so the fragment stops receiving events once
        // its view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Child names in the same order as datas, so one picked index maps to both.
     */
    String[] childs;

    /**
     * The chooser opens only with more than one child. With none or one child, or before
     * getChildrens has filled childs, a toast is shown instead.
     */
    void selectorChildren() {
        if (childs != null && childs.length > 1) {
            AlertView alertView = new AlertView(StringUtils.getStringValue(R.string.please_children, getActivity()), null, StringUtils.getStringValue(R.string.cancel, getActivity()), null, childs, getActivity(), AlertView.Style.ActionSheet, new OnItemClickListener() {
                public void onItemClick(Object o, int position) {
                    //相当于点击事件的监听
                    if (position >= 0 && position < childs.length) {
                        studentNum = datas.get(position).getStudentNum();
                        tvName.setText(childs[position]);
                    }

                }
            });
            alertView.show();
        } else {
            showToast(StringUtils.getStringValue(R.string.your_no_more_children, getActivity()));
        }

    }

    TextView tvName;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leave_fragment_p;
    }

    /**
     * Clears the form for a new request: times, duration, photos and remarks. The leave type,
     * phone and chosen child stay as they are.
     */
    @Override
    public void showResult(String result) {
        startTime = "";
        endTime = "";
        editDurationDay.setText("");
        tvStartTime.setText("");
        tvEndTime.setText("");
        selectList = new ArrayList<>();
        editRemarks.setText("");
        presenter.resetStateData();
    }

    @Override
    public void getStartDate(Date date) {
        // The stored form keeps seconds and is used for the duration. The shown form stops at
        // minutes.
        startTime = DateUtils.getDateString(date, "yyyy-MM-dd HH:mm:ss");
        tvStartTime.setText(DateUtils.getDateString(date, "yyyy-MM-dd HH:mm"));
        // A start picked after the end changes the duration too.
        if (!endTime.isEmpty()) {
            editDurationDay.setText(DateUtils.calDiffFloatDay(startTime, endTime, "yyyy-MM-dd HH:mm:ss") + "");
        }
    }

    @Override
    public void getEndDate(Date date) {
        endTime = DateUtils.getDateString(date, "yyyy-MM-dd HH:mm:ss");
        tvEndTime.setText(DateUtils.getDateString(date, "yyyy-MM-dd HH:mm"));
        // Duration is computed from the stored start and end strings, here and when the start
        // changes after the end was picked.
        editDurationDay.setText(DateUtils.calDiffFloatDay(startTime, endTime, "yyyy-MM-dd HH:mm:ss") + "");

    }

    /**
     * The presenter's request to add photos opens the camera-or-gallery choice.
     */
    @Override
    public void addPhoto() {
        showDialog();
    }

    @Override
    public List<LocalMedia> getLocalMedias() {
        return selectList;
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns whatever the duration view shows, which showResult empties.
     */
    @Override
    public String getDuration() {
        return editDurationDay.getText() + "";
    }

    @Override
    public String studentNum() {
        return studentNum;
    }

    /**
     * The reason sent is the leave type as text, "0" or "1", not the remarks.
     */
    @Override
    public String getReason() {
        return leaveType + "";
    }

    @Override
    public String getRemarks() {
        return editRemarks.getText().toString();
    }

    @Override
    public String getPhone() {
        return editMobile.getText().toString();
    }

    List<ChildrenEntity> datas = new ArrayList<>();

    /**
     * A null list keeps the earlier data. An empty list gives an empty childs array, so
     * selectorChildren shows its toast. The first child is preselected, filling in its name, its
     * studentNum and the saved phone, but only when tvName is bound. With two children, childs
     * holds both names in order and the chooser can switch between them.
     */
    @Override
    public void getChildrens(List<ChildrenEntity> datas) {
        if (datas != null) {
            this.datas = datas;
            childs = new String[datas.size()];
            for (int i = 0; i < datas.size(); i++) {
                if (i == 0) {
                    if (tvName != null) {
                        tvName.setText(datas.get(i).getName());
                        // The phone is read from preferences under "phone_" followed by
                        // Constant.idType, with an empty default.
                        editMobile.setText(PreferenceUtils.getPrefString(getActivity(), "phone_" + Constant.idType, ""));
                        studentNum = datas.get(i).getStudentNum();
                    }
                }
                childs[i] = datas.get(i).getName();
            }
        }
    }
}
