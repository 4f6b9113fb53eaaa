/*
 * Runs the parent's leave request form, which has a bottom time picker for the start and end
 * times, a photo grid and the child list. Submitting is a chain: upload sends the photos one at a
 * time from the shared index and stores each returned id in photoIds. Once the list is exhausted,
 * the chain calls addLeave, which checks the form and posts it with the ids joined by commas.
 * bindAdapter must run before resetStateData, and resetStateData should follow any change of
 * photos so the chain restarts from the first one.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.LeaveModel_p;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.LeaveView_p;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseObserver;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ChildrenEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.UploadImageEntity;
import com.melmelin.huanggangmiddleschoolparent.network.utils.StringUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.ToastUtil;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.RegisterActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.AddPhotoAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 请假
 */
public class LeavePresenter_p extends RxPresenter {

    private LeaveView_p leaveView_p;
    private LeaveModel_p leaveModel_p;

    public LeavePresenter_p(Context context, LeaveView_p leaveView_p) {
        super(context);
        this.leaveView_p = leaveView_p;
        leaveModel_p = new LeaveModel_p();

    }

    //显示时间选择
    public void showTimeDialog(final boolean isStartTime) {
        // The six flags show year, month, day, hour and minute and hide seconds; the chosen date
        // goes to the view's start or end callback according to isStartTime.
        TimePickerView timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (isStartTime) {
                    leaveView_p.getStartDate(date);
                } else {
                    leaveView_p.getEndDate(date);
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setTitleColor(mContext.getResources().getColor(R.color.colorPrimary))
                .setCancelText(StringUtils.getStringValue(R.string.cancel, mContext))
                .setCancelColor(mContext.getResources().getColor(R.color.grey_999))
                .setSubmitText(StringUtils.getStringValue(R.string.confirm, mContext))
                .setSubmitColor(mContext.getResources().getColor(R.color.colorPrimary))
                .build();
        // When the picker has a dialog, its content container is stretched to full width, and the
        // window is anchored to the bottom with a light 0.1 dim and the slide animation.
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        timePickerView.show();
    }


    /**
     * Paths of the chosen photos followed by one empty string that forms the last grid cell; the
     * upload chain skips empty entries.
     */
    private List<String> images = new ArrayList<>();
    private AddPhotoAdapter adapter;

    public void bindAdapter(RecyclerView recyclerView) {

        images.add("");
        recyclerView.setAdapter(adapter = new AddPhotoAdapter(R.layout.item_camera_leave, images));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the last cell adds photos: with images [a, b, ""] the size is 3, so only
                // position 2 calls addPhoto, and with no photos position 0 does.
                if (position >= (images.size() - 1)) {

                    leaveView_p.addPhoto();

                }
            }
        });

    }

    //重置已选中集合数据
    public void resetStateData() {
        // Rebuilds the list from the view's current selection, skipping null entries and empty
        // paths, then re-adds the trailing placeholder; the uploads start over.
        images = new ArrayList<>();
        if (leaveView_p.getLocalMedias() != null) {
            for (int i = 0; i < leaveView_p.getLocalMedias().size(); i++) {
                if (leaveView_p.getLocalMedias().get(i) != null) {
                    String path = leaveView_p.getLocalMedias().get(i).getPath();
                    if (!TextUtils.isEmpty(path)) {
                        images.add(path);
                    }
                }
            }
        }
        images.add("");
        // Restarting at 0 with the ids cleared makes the next upload send every listed photo, so
        // ids from an earlier selection are not mixed in.
        index = 0;
        photoIds.clear();
        // adapter is created in bindAdapter, so this call needs bindAdapter to have run.
        adapter.replaceData(images);
    }


    /**
     * Server ids of the photos uploaded so far, in upload order; resetPhotoIds joins them for the
     * submit request.
     */
    List<String> photoIds = new ArrayList<>();

    /**
     * Position in images of the next entry to upload, shared by upload, uploadImage and
     * resetStateData.
     */
    int index = 0;

    /**
     * A later call continues from the current index, so photos already sent are not sent again;
     * resetStateData() starts over when the photos change or the form is cleared.
     */
    public void upload() {
        uploadImage(images, index);
    }


    private void uploadImage(final List<String> photos, final int i) {

        // Past the end means every entry has been handled, so the form is submitted; with images
        // [""] the empty entry moves index to 1, and 1 >= 1 submits with no photo ids.
        if (photos == null || i >= photos.size()) {

            addLeave();

        } else {

            if (TextUtils.isEmpty(photos.get(i))) {
                // Skips the empty entry by advancing the shared index and continuing at once,
                // without a request.
                uploadImage(photos, ++index);
                return;
            }

            // Only one request is in flight at a time; the next photo starts from onSuccess, so
            // ids arrive in the same order as the paths.
            leaveModel_p.uploadImage(photos.get(i)).subscribe(new BaseObserver<BaseEntity<UploadImageEntity>>(mContext) {
                @Override
                protected void onSuccess(BaseEntity<UploadImageEntity> t) {
                    // index advances only on code "0" with a result. Otherwise the server's
                    // message is shown and the leave stops; the next commit retries this photo.
                    if (TextUtils.equals(t.getE(), "0") && t.getResult() != null) {
                        photoIds.add(t.getResult().getId());
                        ++index;
                    } else {
                        ToastUtil.toastShort(mContext, t.getMessage());
                        return;
                    }
                    // Example: images [a, b, ""] uploads a (index 1), then b (index 2), skips the
                    // empty entry (index 3), and 3 >= 3 calls addLeave with two ids.
                    uploadImage(photos, index);
                }

                @Override
                protected void onDisposable(Disposable d) {
                    add(d);
                }
            });

        }

    }

    //判断用户输入数据
    private boolean judgementInputMsg() {

        // Checked in the order start time, end time, phone; the first empty one shows its hint and
        // blocks the submit.
        if (TextUtils.isEmpty(leaveView_p.getStartTime())) {

            ToastUtil.toastShort(mContext, StringUtils.getStringValue(R.string.please_choose_start_time, mContext));

            return false;
        }
        if (TextUtils.isEmpty(leaveView_p.getEndTime())) {

            ToastUtil.toastShort(mContext, StringUtils.getStringValue(R.string.please_choose_end_time, mContext));

            return false;
        }
        if (TextUtils.isEmpty(leaveView_p.getPhone())) {

            ToastUtil.toastShort(mContext, StringUtils.getStringValue(R.string.hint_input_phonenumber, mContext));

            return false;
        }
        return true;
    }

    private String resetPhotoIds() {
        // Joins the ids with commas, so ["12", "34"] gives "12,34" and no ids give an empty
        // string; an empty id met while ids is still empty leaves it empty, so no leading comma
        // appears.
        String ids = "";
        for (int i = 0; i < photoIds.size(); i++) {
            if (TextUtils.isEmpty(ids)) {
                ids = photoIds.get(i);
            } else {
                ids = ids + "," + photoIds.get(i);
            }
        }

        return ids;
    }


    //提交
    private void addLeave() {

        // Validation runs only after the photos are uploaded; if it fails, index stays past the
        // end, so the next upload call comes straight here without sending the photos again.
        if (!judgementInputMsg()) {

            return;
        }

        leaveModel_p.addLeave(leaveView_p.studentNum(), leaveView_p.getReason(),
                leaveView_p.getStartTime(), leaveView_p.getEndTime(),
                leaveView_p.getRemarks(), resetPhotoIds(), leaveView_p.getDuration(), leaveView_p.getPhone())
                .subscribe(new BaseObserver<BaseEntity>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity t) {
                        // Only code "0" shows the success toast and passes the code to showResult;
                        // other codes show nothing here.
                        if (TextUtils.equals(t.getE(), "0")) {

                            ToastUtil.toastShort(mContext, "成功");

                            leaveView_p.showResult(t.getE());
                        }
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        add(d);
                    }
                });
    }


    public void findStudent() {

        leaveModel_p.findStudents().subscribe(new BaseObserver<BaseEntity<List<ChildrenEntity>>>(mContext) {
            @Override
            protected void onSuccess(BaseEntity<List<ChildrenEntity>> t) {
                // Code "-1" opens the registration screen instead of listing children; any other
                // code passes the result to the view as it is.
                if (TextUtils.equals(t.getE(), "-1")) {
                    //跳转到注册页面
                    mContext.startActivity(new Intent(mContext, RegisterActivity.class));

                } else {

                    leaveView_p.getChildrens(t.getResult());

                }
            }

            @Override
            protected void onDisposable(Disposable d) {
                add(d);
            }
        });

    }


}
