/*
 * Lets a teacher file a leave request: choose sick or compassionate leave, pick start and end
 * times, attach photos, add a remark and submit. Every bound tap arrives at clickLinster, which
 * switches the leave type, opens a time picker, opens the record list or submits. Submitting first
 * uploads the selected photos one at a time through uploadImage, collecting their server ids in
 * ids. Only after the last upload does postData send the form with those ids. The photo grid is
 * driven by images, which mirrors selectList's paths plus one trailing empty entry that acts as
 * the add cell.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarActivity;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseObserver;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.UploadImageEntity;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.DateUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.SpaceItemDecoration;
import com.melmelin.huanggangmiddleschoolparent.network.utils.StringUtils;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.EmptyView;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.AddPhotoAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 教师请假
 */

public class LeaveActivity extends BaseActionBarActivity {

    /**
     * Views filled in by LeaveActivity_ViewBinding; they are null until that binding runs and are
     * set back to null by its unbind.
     */
    TextView tvSickLeave;
    TextView tvCompassLeave;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvDuration;
    EditText editRemarks;
    RecyclerView recyclerView;
    private int leaveType = 1;//1 病假， 0 事假

    /**
     * Photos picked so far, in order; the grid paths come from these entries, and uploadImage
     * uploads one per entry by index.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Both hold the picker's yyyy-MM-dd HH:mm text and stay empty until picked, which is exactly
     * what the commit check tests.
     */
    private String startTime = "", endTime = "";
    /**
     * Grid data: one path per selected photo followed by a single empty string for the add cell,
     * so after bindAdapter it is never empty.
     */
    private List<String> images = new ArrayList<>();
    private AddPhotoAdapter adapter;
    /**
     * Server ids of uploaded photos in upload order; once its size equals selectList's size, every
     * photo has been uploaded.
     */
    private List<String> ids = new ArrayList<>();
    /** The upload in flight, so that a new commit can cancel the earlier chain. */
    private Disposable upload;

    /**
     * The layout is set before init, because init reads tvSickLeave and recyclerView; the
     * right-hand title text leads to the leave record list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);
        setTvMainTitle(R.string.leave);
        setRightMsg(R.string.leave_record);
        init();
    }

    /**
     * Starts with sick leave selected and lays photos out three per row before the adapter is
     * attached.
     */
    private void init() {
        setState(1);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(5, 3));
        bindAdapter();
    }

    /**
     * Single click handler for every bound clickable view, dispatched on view id; any id not
     * tested here is ignored.
     */
    void clickLinster(View view) {
        if (view.getId() == R.id.rl_sick_leave) {
            setState(1);
        } else if (view.getId() == R.id.rl_compassionate_leave) {
            setState(0);
        } else if (view.getId() == R.id.tv_start_time) {
            showTimeDialog(true);
        } else if (view.getId() == R.id.tv_end_time) {
            showTimeDialog(false);
        } else if (view.getId() == R.id.tv_right) {
            Intent intent = new Intent(this, LeaveRecordTeacherActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_commit) {
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                showToast("请选择请假时间");
                return;
            }
            // ids is cleared before each submit so a second tap of commit does not carry ids from
            // an earlier attempt, whose upload still in flight is cancelled. Uploads start at index
            // 0 and postData runs after the last one.
            if (selectList.size() > 0) {
                if (upload != null) upload.dispose();
                ids.clear();
                uploadImage(0);
            } else {
                ids.clear();
                postData();
            }

        }
    }

    /**
     * Deselects both leave type labels so setState can then mark exactly one.
     */
    void resetState() {
        tvSickLeave.setSelected(false);
        tvCompassLeave.setSelected(false);
    }

    /**
     * Only 1 and 0 select a type; any other value leaves both labels deselected and leaveType
     * unchanged.
     */
    void setState(int type) {
        resetState();
        switch (type) {
            case 1:
                leaveType = 1;
                tvSickLeave.setSelected(true);
                break;
            case 0:
                leaveType = 0;
                tvCompassLeave.setSelected(true);
                break;
        }
    }

    /**
     * Action sheet with two rows: position 0 opens the camera and position 1 opens the gallery;
     * any other position does nothing.
     */
    void showDialog() {
        new AlertView(null, null, StringUtils.getStringValue(R.string.cancel, this), null,
                new String[]{StringUtils.getStringValue(R.string.take_photo, this), StringUtils.getStringValue(R.string.choose_in_photoimages, this)}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {

                    // The camera answers with its one photo under 189, which onActivityResult
                    // adds to the selection.
                    PictureSelector.create(LeaveActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .forResult(189);
                } else if (position == 1) {

                    // The gallery is seeded with the current selection because its result (188)
                    // replaces selectList wholesale. This keeps earlier picks and caps the total at 9.
                    PictureSelector.create(LeaveActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.MULTIPLE).selectionMedia(selectList).isCamera(false)
                            .maxSelectNum(9)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        }).show();
    }


    /**
     * Builds a fresh picker on each call, and isStartTime chooses whether the picked date fills
     * startTime or endTime. Picking an end time always recomputes tvDuration, while picking a
     * start time recomputes it only when an end already exists.
     */
    public void showTimeDialog(final boolean isStartTime) {

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (isStartTime) {
                    startTime = DateUtils.getDateString(date, "yyyy-MM-dd HH:mm");
                    tvStartTime.setText(startTime);
                    // A start picked after the end recomputes the duration.
                    if (!TextUtils.isEmpty(endTime))
                        tvDuration.setText("" + DateUtils.calDiffFloatDay(startTime, endTime, "yyyy-MM-dd HH:mm"));
                } else {
                    endTime = DateUtils.getDateString(date, "yyyy-MM-dd HH:mm");
                    tvEndTime.setText(endTime);
                    tvDuration.setText("" + DateUtils.calDiffFloatDay(startTime, endTime, "yyyy-MM-dd HH:mm"));
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setTitleColor(getResources().getColor(R.color.colorPrimary))
                .setCancelText(StringUtils.getStringValue(R.string.cancel, this))
                .setCancelColor(getResources().getColor(R.color.grey_999))//取消按钮文字颜色
                .setSubmitText(StringUtils.getStringValue(R.string.confirm, this))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .build();

        // Pins the picker to the bottom at full width, with a slide animation and a light 0.1 dim,
        // only when the picker is shown as a dialog.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pvTime.show();
    }

    /**
     * Seeds images with the empty add cell before the adapter sees it. A tap opens the photo sheet
     * only on the last cell: with two photos, images is [p1, p2, ""], size 3, so position 2 opens
     * the sheet while positions 0 and 1 do nothing.
     */
    public void bindAdapter() {
        images.add("");
        adapter = new AddPhotoAdapter(R.layout.item_camera_leave, images);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(EmptyView.getEmptyView(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position >= images.size() - 1)
                    showDialog();
            }
        });

    }

    /**
     * Rebuilds images as a new list from selectList, skipping null entries and empty paths. It
     * then appends the trailing add cell again and hands the list to the adapter.
     */
    public void resetStateData() {
        images = new ArrayList<>();
        if (selectList != null) {
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i) != null) {
                    String image = selectList.get(i).getPath();
                    if (!TextUtils.isEmpty(image))
                        images.add(image);
                }
            }
        }
        images.add("");
        adapter.replaceData(images);
    }

    /**
     * Only RESULT_OK results touch the selection; a cancelled picker or camera leaves selectList
     * and the grid unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    resetStateData();
                    break;
                case 189:
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    resetStateData();
                    break;
            }
        }
    }

    //上传图片
    private void uploadImage(final int index) {

        // Uploads the photo at index and chains to index+1 from its success callback, so uploads
        // run strictly one after another. With three photos, indices 0, 1 and 2 upload in turn,
        // ids reaches size 3 after the third, and postData runs. A response whose result is null
        // ends the chain without posting.
        new BaseModel().uploadImage(selectList.get(index).getPath())
                .subscribe(new BaseObserver<BaseEntity<UploadImageEntity>>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<UploadImageEntity> data) {
                        if (data.getResult() == null)
                            return;
                        ids.add(data.getResult().getId());
                        if(ids.size()==selectList.size()){
                            postData();
                        }else {
                            uploadImage(index+1);
                        }
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        upload = d;
                    }
                });
    }

    /**
     * Sends the form. reason carries leaveType as text, and remark falls back to an empty string.
     * fileIds joins the collected ids with commas, and ids is empty when no photo was selected.
     * totalTime is the duration text last written by the time picker.
     */
    private void postData() {
        ApiBuilder builder = new ApiBuilder("app/teacher/leave/addLeave")
                .Params("reason", leaveType + "")
                .Params("startTime", startTime)
                .Params("endTime", endTime)
                .Params("remark", TextUtils.isEmpty(editRemarks.getText()) ? "" : editRemarks.getText().toString())
                    .Params("fileIds", StringUtils.join(",", ids))
                .Params("totalTime", tvDuration.getText().toString().trim())
                .setaClass(com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel.class);
        RetrofitManager.getInstance().post(builder, new CallBack<com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel response) {
                // The screen closes only when the server reports success. Otherwise the server
                // message (or, on a failed request, the error) is shown and the form stays filled.
                if (response.isOk()) {
                    showToast("发布成功");
                    LeaveActivity.this.finish();
                } else {
                    showToast("" + response.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                showToast(e.getMessage());
            }
        });
    }
}
