/*
 * Lets the user register a forum profile or edit an existing one, with a user name, an
 * introduction and an avatar. On creation it fetches the current profile, and a non-null result
 * fills the fields and sets isReg, which makes confirm call updateUserInfo instead of
 * registerUser. Tapping the avatar opens an image picker; the chosen image is uploaded, and the
 * returned id is kept in fileId, which confirm sends along with the name and introduction. A
 * successful submit from either branch posts EventModel("2") on EventBus and closes the screen.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.EventModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.ForumRegisterView;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActivity;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseObserver;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.UploadImageEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BbsUserData;
import com.melmelin.huanggangmiddleschoolparent.network.enums.DrawableEnum;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.GlideUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.log.PLOG;
import com.melmelin.huanggangmiddleschoolparent.presenter.parent.ForumRegisterPresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ForumRegisterActivity extends BaseActivity<ForumRegisterPresenter> implements ForumRegisterView {

    EditText editName;
    EditText editIntroduction;
    ImageView ivHeader;
    /**
     * Id of the uploaded avatar. It stays empty when no new image was chosen, and confirm sends it
     * either way.
     */
    String fileId = "";
    /**
     * Set to true once getMyData returns a profile, which makes confirm send the update request
     * instead of a registration.
     */
    boolean isReg = false;
    BbsUserData userRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_register);
        // Binds the views and click handlers through ForumRegisterActivity_ViewBinding, which must
        // happen before loadUserData writes to the fields.
        ButterKnife.bind(this);
        setTextviewDrawable(R.mipmap.img_back, tvLeft, DrawableEnum.LEFT);
        loadUserData();
    }

    /**
     * Requests the current forum profile. Only an ok response with a non-null result fills the
     * form, so a user with no profile keeps isReg false and registers on confirm.
     */
    private void loadUserData() {
        ApiBuilder apiBuilder = new ApiBuilder("app/bbs/getMyData").setaClass(BbsUserData.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<BbsUserData>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, BbsUserData userRes) {
                if (userRes.isOk() && userRes.getResult() != null) {
                    editName.setText(userRes.getResult().getUserName());
                    editIntroduction.setText(userRes.getResult().getIntroduce());
                    // The callback parameter has the same name as the field, so the qualified name
                    // is needed to store it.
                    ForumRegisterActivity.this.userRes = userRes;
                    GlideUtils.loadImage(ForumRegisterActivity.this, userRes.getResult().getPhoto(), ivHeader);
                    isReg = true;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    @Override
    protected ForumRegisterPresenter createPresenter() {
        return new ForumRegisterPresenter(this, this);
    }

    void left() {

    }

    void right() {

    }

    /**
     * Only the user name is checked. An empty introduction is sent as an empty string.
     */
    void confirm() {
        if (TextUtils.isEmpty(editName.getText())) {
            showToast("用户名不能为空");
            return;
        }
        if (!isReg) {
            ApiBuilder apiBuilder = new ApiBuilder("app/bbs/registerUser")
                    .Params("userName", editName.getText().toString()).Params("fileId", fileId)
                    .Params("introduce", editIntroduction.getText().toString())
                    .setaClass(BaseModel.class);
            RetrofitManager.getInstance().post(apiBuilder, new CallBack<BaseModel>() {
                @Override
                public void onSuccess(Call<ResponseBody> call, BaseModel baseModel) {
                    if (baseModel.isOk()) {
                        showToast("注册成功");
                        finish();
                        // After a successful registration, EventBus subscribers receive an
                        // EventModel carrying "2".
                        EventBus.getDefault().post(new EventModel("2"));
                    } else {
                        showToast(baseModel.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } else {
            ApiBuilder apiBuilder = new ApiBuilder("app/bbs/updateUserInfo")
                    .Params("userName", editName.getText().toString()).Params("fileId", fileId)
                    .Params("introduce", editIntroduction.getText().toString()).setaClass(BaseModel.class);
            RetrofitManager.getInstance().post(apiBuilder, new CallBack<BaseModel>() {
                @Override
                public void onSuccess(Call<ResponseBody> call, BaseModel baseModel) {
                    if (baseModel.isOk()) {
                        showToast("修改资料成功");
                        EventBus.getDefault().post(new EventModel("2"));
                        finish();
                    } else {
                        showToast(baseModel.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Opens the gallery for one image with no preselection. The result comes back through
     * onActivityResult with CHOOSE_REQUEST.
     */
    public void onViewClicked() {
        PictureSelector.create(ForumRegisterActivity.this)
                .openGallery(PictureMimeType
                        .ofImage())
                .maxSelectNum(1).selectionMedia(null)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    // The upload starts one second after the result arrives. The Handler is made
                    // on the thread running onActivityResult, and runOnUiThread runs its Runnable
                    // at once when called on the UI thread.
                    final Handler handler = new Handler();
                    //开始执行
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // If the pick result is empty, nothing is uploaded.
                                    if (localMedia.size() > 0) {
                                        new com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel().uploadImage(localMedia.get(0).getPath())
                                                .subscribe(new BaseObserver<BaseEntity<UploadImageEntity>>(ForumRegisterActivity.this) {
                                                    @Override
                                                    protected void onSuccess(BaseEntity<UploadImageEntity> response) {
                                                        // Only a non-null result updates fileId and shows
                                                        // the picked local file as the avatar; otherwise the
                                                        // previous fileId stays.
                                                        if (response.getResult() != null) {
                                                            fileId = response.getResult().getId();
                                                            ivHeader.setImageDrawable(Drawable.createFromPath(localMedia.get(0).getPath()));
                                                        }
                                                    }

                                                    @Override
                                                    protected void onDisposable(Disposable d) {
                                                        // The subscription handle is logged and not kept.
                                                        PLOG.jLog().i(d);
                                                    }
                                                });
                                    }
                                }
                            });
                        }
                    }, 1000);
                    break;
            }
        }
    }

    @Override
    public void showResult(String result) {

    }
}
