/*
 * Shows one leave request passed in as JSON and, while the request is pending, lets the viewer
 * reply and mark it received. init parses the extra into data, and setData fills the labels and
 * decides which of the status icon, reply text, reply box and receive button are shown. setData
 * also wires the photo grid to a full-screen preview. As LeaveContentView, the activity supplies
 * the request id, the reply text and a reply type. showResult then posts a refresh and closes the
 * screen.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.LeaveContentView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActivity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.FindLeaveEntity;
import com.melmelin.huanggangmiddleschoolparent.network.enums.DrawableEnum;
import com.melmelin.huanggangmiddleschoolparent.network.utils.DateUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.StringUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.presenter.teacher.LeaveContentPresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.NineGridlayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LeaveContentActivity extends BaseActivity<LeaveContentPresenter> implements LeaveContentView {

    /**
     * None of these fields is assigned in this class; they must be bound before init runs.
     */
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvName;
    TextView tvchildname;
    TextView tvReason;
    TextView tvReply;
    EditText editReply;
    ImageView ivType;
    NineGridlayout ngImage;
    TextView tvRemarks;
    TextView tvReceive;
    TextView tv_teacher_reply_hint;
    /**
     * Leave record parsed from the intent; it stays null when the extra is missing or empty, and
     * then setData leaves the layout as inflated.
     */
    private FindLeaveEntity data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_content);
        setTextviewDrawable(R.mipmap.img_back, tvLeft, DrawableEnum.LEFT);
        init();
    }

    @Override
    protected LeaveContentPresenter createPresenter() {
        return new LeaveContentPresenter(this, this);
    }

    /**
     * The record arrives as JSON under the extra key "date". A type extra of exactly "1" swaps the
     * name and reply captions before data is shown.
     */
    private void init() {
        String json = getIntent().getStringExtra("date");

        String type = getIntent().getStringExtra("type");

        if(type!=null&&type.equals("1")){
            tvchildname.setText("姓名");
            tv_teacher_reply_hint.setText("回复");
        }
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(json))
            data = gson.fromJson(json, new TypeToken<FindLeaveEntity>() {
            }.getType());
        setData();
    }

    /**
     * Status icon: isAudit 1 means approved, 2 means rejected, and anything else is pending. A
     * pending record with type 0 shows the reply box and the receive button; other pending records
     * show the reply text instead.
     */
    private void setData() {
        if (data == null)
            return;

        tvStartTime.setText(DateUtils.getDateStringFormatM(data.getStartTime()));
        tvEndTime.setText(DateUtils.getDateStringFormatM(data.getEndTime()));
        tvName.setText(data.getName());
        // Reason 1 means sick leave; every other value reads as compassionate leave.
        if (data.getReason() == 1) {
            tvReason.setText(R.string.sick_leave);
        } else {
            tvReason.setText(R.string.compassionate_leave);
        }
        // Missing remarks or a missing reply show as --.
        tvRemarks.setText(TextUtils.isEmpty(data.getRemarks()) ? "--" : data.getRemarks());
        tvReply.setText(TextUtils.isEmpty(data.getReply()) ? "--" : data.getReply());

        ivType.setVisibility(View.VISIBLE);
        editReply.setVisibility(View.GONE);
        tvReply.setVisibility(View.VISIBLE);
        tvReceive.setVisibility(View.INVISIBLE);
        if (data.getIsAudit()== 1) {
            ivType.setImageResource(R.mipmap.img_agree_leave);
        } else if (data.getIsAudit() == 2) {
            ivType.setImageResource(R.mipmap.img_reject_leave);

        } else {
            tvReply.setVisibility(View.GONE);
            editReply.setVisibility(View.VISIBLE);
            ivType.setVisibility(View.INVISIBLE);

            if(data.getType()==0){
                editReply.setVisibility(View.VISIBLE);
                tvReply.setVisibility(View.GONE);
                tvReceive.setVisibility(View.VISIBLE);
            }else {
                tvReceive.setVisibility(View.INVISIBLE);
                editReply.setVisibility(View.GONE);
                tvReply.setVisibility(View.VISIBLE);
            }
        }
        // Applied after the audit branches, so these override them. idType 1 hides the reply box
        // whatever the status, and any idType other than 0 hides the receive button. For example,
        // a pending type 0 record seen with idType 1 ends with an invisible status icon, and both
        // the reply box and the receive button are hidden.
        if (Constant.idType == 1) {
            editReply.setVisibility(View.GONE);

        }

        if (Constant.idType != 0) {
            tvReceive.setVisibility(View.GONE);
        }


        // picture holds comma-separated paths relative to Constant.imgBaseUrl. For "a.jpg,b.jpg"
        // the grid shows two images, and tapping position 1 previews the list at index 1, with the
        // base URL prepended to each name.
        if (!TextUtils.isEmpty(data.getPicture())) {
            ngImage.setImagesData(Arrays.asList(data.getPicture().split(",")));
            ngImage.setClickImg(new NineGridlayout.clickImg() {
                @Override
                public void click(int position) {
                    List<LocalMedia> images = new ArrayList<>();
                    String[] imgList=data.getPicture().split(",");
                    for (String imgString : imgList) {
                        LocalMedia media=new LocalMedia();
                        media.setPath(Constant.imgBaseUrl+imgString);
                        media.setPosition(0);
                        images.add(media);
                    }

                    //预览图片
                    PictureSelector.create(LeaveContentActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, images);

                }
            });
        }
    }

    /**
     * Starts approval of the shown request through the presenter.
     */
    void recceive() {
        presenter.approveLeve();
    }

    /**
     * Ignores the passed string. Shows the send_ok text, posts "refresh" on the default EventBus
     * for any subscribed screen, then closes.
     */
    @Override
    public void showResult(String s) {
        showToast(StringUtils.getStringValue(R.string.send_ok, this));
        EventBus.getDefault().post("refresh");
        finish();
    }

    /**
     * Id of the shown request as text, read from data, so data must be set.
     */
    @Override
    public String getIdss() {
        return data.getId() + "";
    }

    /**
     * Returns an empty string when the reply box is empty, never null.
     */
    @Override
    public String reply() {
        return TextUtils.isEmpty(editReply.getText())?"":editReply.getText().toString();
    }

    /**
     * The reply type is fixed at 1 for this screen.
     */
    @Override
    public int replyType() {
        return 1;
    }
}
