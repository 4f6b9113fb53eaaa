/*
 * Lets the user replace each listed child's photo, or their own for teachers, then hands the
 * edited list to the presenter. On create it swaps a step layout into the bound container and
 * wires that layout's views. The child list is loaded from stored login data into a list adapter.
 * Tapping a row remembers its index and opens a camera or gallery picker. The picker result is
 * written into that child and the list is redrawn. "Finish" sends the whole list through the
 * presenter, whose result callback shows a toast and closes the screen.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.LoginView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActivity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.LoginEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.LoginEntity.ListBean;
import com.melmelin.huanggangmiddleschoolparent.network.utils.PreferenceUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.ToastUtil;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.network.utils.log.PLOG;
import com.melmelin.huanggangmiddleschoolparent.presenter.LoginPresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.ChildrenAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChangeAvatarActivity extends BaseActivity<LoginPresenter> implements LoginView, View.OnClickListener {
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    // 示例图片
    private ImageView ivError1, ivError2, ivError3, ivRight1, ivRight2;
    private RelativeLayout relativeLayoutCode, relativeLayoutPass;
    private EditText editPhone, editCode, editPassword;
    private TextView tvSend, tvTeacher, tvParent;
    //家长端的参数
    private ChildrenAdapter adapter;
    private RecyclerView mRecyclerView;
    private View mView;
    /**
     * Last picker result, passed back to the gallery as the preselected media the next time it
     * opens.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Shares one list object with the adapter, so photo paths set here are what both the adapter
     * and the presenter see.
     */
    private List<ListBean> childList = new ArrayList<>();//选择头像后的

    //选择照片下标
    private int itemPosition = -1;

    private boolean isPassword = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The step layout is inflated into the container before the views are wired, because
        // initSecondStepView reads every view from mView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        replaceView(R.layout.content_register_next_step);
        initSecondStepView();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    private void replaceView(int resource) {
        // When the container is not bound, nothing is inflated and mView is left unchanged.
        if (llContainer != null) {
            if (llContainer.getChildCount() > 0) {
                llContainer.removeAllViews();
            }
            // Inflated with attachToRoot false so that addView attaches it exactly once.
            mView = getLayoutInflater().inflate(resource, llContainer, false);
            llContainer.addView(mView);
        }
    }

    private void initSecondStepView() {
        tvMainTitle.setText(R.string.update_child_photo);
        mRecyclerView = mView.findViewById(R.id.recyclerview);
        ConstraintLayout mCLStep = mView.findViewById(R.id.cl_step);
        ivError1 = mView.findViewById(R.id.iv_error_demo1);
        ivError2 = mView.findViewById(R.id.iv_error_demo2);
        ivError3 = mView.findViewById(R.id.iv_error_demo3);
        ivRight1 = mView.findViewById(R.id.iv_right_demo1);
        ivRight2 = mView.findViewById(R.id.iv_right_demo2);
        // 0：教师  1：家长
        switch (Constant.idType) {
            case 0://老师
                resetTeacherImages();
                break;
            case 1://家长
                resetParentImages();
                break;
            default:
                resetParentImages();
                break;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ChangeAvatarActivity.this));
        mView.findViewById(R.id.tv_finish).setOnClickListener(this);
        // Rows come from the login data kept in preferences.
        setChildData(PreferenceUtils.getLogin(this));
        // Hides the constraint layout with id cl_step; on this screen only the photo list and
        // samples are shown.
        mCLStep.setVisibility(View.GONE);
    }

    private void resetTeacherImages() {
        ivError1.setImageResource(R.mipmap.img_teacher_error1);
        ivError2.setImageResource(R.mipmap.img_teacher_error2);
        ivError3.setImageResource(R.mipmap.img_teacher_error3);
        ivRight1.setImageResource(R.mipmap.img_teacher_right1);
        ivRight2.setImageResource(R.mipmap.img_teacher_right2);
    }

    private void resetParentImages() {
        ivError1.setImageResource(R.mipmap.img_child_error1);
        ivError2.setImageResource(R.mipmap.img_child_error2);
        ivError3.setImageResource(R.mipmap.img_child_error3);
        ivRight1.setImageResource(R.mipmap.img_child_right1);
        ivRight2.setImageResource(R.mipmap.img_child_right2);
    }

    void setChildData(List<ListBean> data) {
        childList = data;
        // A new adapter is built on every call, so the item listener below must be set again each
        // time.
        adapter = new ChildrenAdapter(R.layout.item_child_update_photo, data);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemPosition = position;
                showDialog();
            }
        });
    }

    void showDialog() {
        // Action sheet with a cancel button and two options, where position 0 opens the camera and
        // position 1 opens the gallery.
        AlertView alertView = new AlertView(null, null, "取消", null, new String[]{"拍照", "从相册中选择"}
                , this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    // Both branches use CHOOSE_REQUEST, so onActivityResult handles camera and
                    // gallery images the same way.
                    PictureSelector.create(ChangeAvatarActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else if (position == 1) {
                    PictureSelector.create(ChangeAvatarActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)
                            .selectionMedia(selectList)
                            .isCamera(false)
                            .maxSelectNum(1)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        });
        alertView.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_finish://完成
                // Sends the list, including any photo paths set in onActivityResult, to the
                // presenter.
                presenter.collatingData(childList);
                break;
        }
    }

    @Override
    public void sendCodeState(String state) {

    }

    @Override
    public void showResult(String json) {
        // Every result reported here is treated as success: a long toast is shown and the screen
        // closes.
        ToastUtil.toastLong(this, "更新照片成功");
        finish();
    }

    @Override
    public void loginResult(String json, LoginEntity loginEntity) {

    }

    @Override
    public String getTellPhone() {
        // This screen collects no phone, password, code or child data through the view interface,
        // so these getters return null.
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public String getVerCode() {
        return null;
    }

    @Override
    public List<ListBean> getChildrensMsg() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, leaving the child list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://图片选择结果回调
                    // Only the first item is used; single selection and maxSelectNum(1) keep the
                    // gallery to one image.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        PLOG.jLog().i("----------------------  imagePath: " + selectList.get(0).getPath());
                        // Example: with three children and itemPosition 2, the check 2 < 3 passes,
                        // so the third child gets the path and the list is redrawn.
                        if (childList != null && childList.size() > 0 && itemPosition < childList.size()) {
                            // The flag is set together with the path for the row that received a
                            // picked image.
                            childList.get(itemPosition).setGone(true);
                            childList.get(itemPosition).setPhotoPath(selectList.get(0).getPath());
                            adapter.replaceData(childList);
                        }

                    }
                    break;
            }
        }
    }
}
