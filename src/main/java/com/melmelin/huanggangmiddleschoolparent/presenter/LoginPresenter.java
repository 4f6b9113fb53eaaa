/*
 * Handles login and first-time photo binding for the screen behind LoginView. Each request reads
 * its input from the view, checks for empty fields, then posts through RetrofitManager; replies
 * come back in callbacks that show a toast or pass results to the view. A phone check through
 * isMobile leads into getCode only when the server confirms the number. After login, upload runs
 * collatingData, which either uploads one teacher photo and binds it, or uploads each child's
 * photo in turn. That per-child chain shares index and bindStudentEntities across calls, and sends
 * one bind request once every photo has uploaded.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.HttpModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.LoginView;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseObserver;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BindStudentEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.LoginEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.LoginModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.UploadImageEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.MD5Utils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.PreferenceUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.StringUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.ToastUtil;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class LoginPresenter extends RxPresenter {

    private LoginView mLoginView;
    private HttpModel mHttpModel;
    /**
     * Position of the next child in the uploadImage chain. It is shared across calls and reset to
     * 0 only after the bind request has been sent.
     */
    private int index = 0;
    /**
     * Collects one photoId/studentId pair per successful upload. It is sent as a single JSON array
     * once the chain reaches the end, and then cleared.
     */
    private List<BindStudentEntity> bindStudentEntities = new ArrayList<>();

    public LoginPresenter(Context context, LoginView loginView) {
        super(context);
        this.mLoginView = loginView;
        this.mHttpModel = new HttpModel();
    }


    /**
     * Asks the server whether the typed phone is known; getCode is called only for an ok reply,
     * otherwise the no_mobile hint is shown.
     */
    public void isMobile(){
        if (TextUtils.isEmpty(mLoginView.getTellPhone())){
            ToastUtil.toastShort(mContext,
                    StringUtils.getStringValue(R.string.hint_input_phonenumber, mContext));
            return;
        }
        ApiBuilder apiBuilder = new ApiBuilder("app/BusUser/isMobile")
                .Params("phone",mLoginView.getTellPhone())
                .setaClass(BaseModel.class);

        RetrofitManager.getInstance().post(apiBuilder, new CallBack<BaseModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, BaseModel baseModel) {
                if (baseModel.isOk()){
                    // getCode reads the phone from the view again and repeats the empty check
                    // before sending.
                    getCode();
                }else {
                    ToastUtil.toastShort(mContext,
                            StringUtils.getStringValue(R.string.no_mobile, mContext));
                    return;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    /**
     * Requests a verification code for the typed phone; on an ok reply the view gets sendCodeState
     * with an empty string and a success toast is shown.
     */
    public void getCode(){
        if (TextUtils.isEmpty(mLoginView.getTellPhone())){
            ToastUtil.toastShort(mContext,
                    StringUtils.getStringValue(R.string.hint_input_phonenumber, mContext));
            return;
        }

        ApiBuilder apiBuilder = new ApiBuilder("app/BusUser/getCode")
                .Params("phone",mLoginView.getTellPhone())
                .setaClass(BaseModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<BaseModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, BaseModel baseModel) {
                if (baseModel.isOk()){
                    mLoginView.sendCodeState("");
                    ToastUtil.toastShort(mContext,"获取成功");
                }else {
                    ToastUtil.toastShort(mContext,
                            StringUtils.getStringValue(R.string.no_mobile, mContext));
                    return;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Validation stops at the first missing field: the phone is always checked, then only the
     * password in password mode or only the code otherwise. For example, with an empty phone and
     * an empty password only the phone hint appears.
     */
    public void login(boolean isPasswordLogin) {
        if (TextUtils.isEmpty(mLoginView.getTellPhone())) {
            ToastUtil.toastShort(mContext,
                    StringUtils.getStringValue(R.string.hint_input_phonenumber, mContext));
            return;
        } else if (isPasswordLogin) {
            if (TextUtils.isEmpty(mLoginView.getPassword())){
                ToastUtil.toastShort(mContext,
                        StringUtils.getStringValue(R.string.hint_input_verfipassword, mContext));
                return;
            }
        }else if (TextUtils.isEmpty(mLoginView.getVerCode())){
            ToastUtil.toastShort(mContext,
                    StringUtils.getStringValue(R.string.hint_input_verficode, mContext));
            return;
        }
        ApiBuilder apiBuilder;
        if (isPasswordLogin){
            apiBuilder = new ApiBuilder("app/BusUser/userLoginByPassword");
            // The password is sent as its MD5 hash, and the role is sent as the decimal text of
            // Constant.idType.
            apiBuilder.Params("phone", mLoginView.getTellPhone())
                    .Params("password", MD5Utils.md5(mLoginView.getPassword()))
                    .Params("type", "" + Constant.idType)
                    .setaClass(LoginModel.class);
        }else {
            apiBuilder = new ApiBuilder("app/BusUser/userLogin");
            apiBuilder.Params("phone", mLoginView.getTellPhone())
                    .Params("code", mLoginView.getVerCode())
                    .Params("type", "" + Constant.idType)
                    .setaClass(LoginModel.class);
        }
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<LoginModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, LoginModel loginModel) {
                // Error code "-2" takes the same path as an ok reply; the code is handed to
                // loginResult so the view can tell the two apart.
                if (loginModel.isOk()|| loginModel.getE().equals("-2")) {
                    // login_type_hg is read back by WelcomePresenter at startup, and
                    // isTeacherDirector by MainPresenter, which hides the comment tab for the
                    // string "0".
                    PreferenceUtils.setPrefString(mContext,"login_type_hg",""+Constant.idType);
                    // The phone is stored under a role-specific key, for example "phone_" followed
                    // by the value of Constant.idType.
                    PreferenceUtils.setPrefString(mContext,"phone_"+Constant.idType,
                            mLoginView.getTellPhone());
                    PreferenceUtils.setPrefString(mContext,"isTeacherDirector",
                            loginModel.getResult().getIsTeacherDirector() + "");
                    mLoginView.loginResult(loginModel.getE(), loginModel.getResult());
                }else {
                    ToastUtil.toastShort(mContext,loginModel.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures show the throwable's message rather than a server message.
                ToastUtil.toastShort(mContext, t.getMessage());
            }
        });

    }

    public void upload() {
        // The child list comes from the view on each call, so edits made in the view between
        // attempts are picked up.
        collatingData(mLoginView.getChildrensMsg());
    }

    /**
     * Uploads run one after another, because the next call is started only from the success
     * callback of the current one. The photo is chosen by position while the studentId comes from
     * the shared index; each recursive call passes index, so the two match when the chain starts
     * from collatingData. For three children that all upload, positions 0, 1 and 2 add three
     * entities, then position 3 sends them in one bind request.
     */
    public void uploadImage(final List<LoginEntity.ListBean> childs, final int position) {
        if (position >= childs.size()) {
            // If nothing was collected, no bind request is sent.
            if (null != bindStudentEntities && bindStudentEntities.size() > 0) {
                // Gson turns the whole list into one JSON array, with one object per uploaded
                // child.
                bindStudentImage(new Gson().toJson(bindStudentEntities));
                index = 0;
                bindStudentEntities.clear();
            }
            return;
        }
        mHttpModel.uploadImage(childs.get(position).getPhotoPath())
                .subscribe(new BaseObserver<BaseEntity<UploadImageEntity>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<UploadImageEntity> baseEntity) {
                        // "0" in getE marks a successful upload.
                        if (TextUtils.equals(baseEntity.getE(), "0")) {
                            BindStudentEntity bindStudentEntity = new BindStudentEntity();
                            // photoId is the server id of the image just uploaded, not its local
                            // path.
                            bindStudentEntity.setPhotoId(baseEntity.getResult().getId());
                            bindStudentEntity.setStudentId(childs.get(index).getStudentId());
                            bindStudentEntities.add(bindStudentEntity);
                            index += 1;
                        } else {
                            // A reply other than "0" stops the chain at this child; index is
                            // unchanged, so the next upload starts again with it.
                            ToastUtil.toastShort(mContext, baseEntity.getMessage());
                            return;
                        }
                        // Recursion continues from the callback with the advanced index, so it
                        // moves on to the next child.
                        uploadImage(childs,index);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No recursion happens here, so the chain stops; already collected
                        // entities and index are kept, and the next upload resumes at the child
                        // that failed.
                        super.onError(e);
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        // Each subscription is handed to RxPresenter's add, as in the other
                        // observers here.
                        add(d);
                    }
                });
    }

    /**
     * Uploads one photo and, on a "0" reply, binds the returned id; any other reply ends the flow
     * without a message.
     */
    private void uploadTeacherImage(String photoPath) {
        mHttpModel.uploadImage(photoPath)
                .subscribe(new BaseObserver<BaseEntity<UploadImageEntity>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<UploadImageEntity> baseEntity) {
                        if (TextUtils.equals(baseEntity.getE(), "0")) {
                            // The uploaded image id is passed as the argument bindTeacherImage
                            // calls photoPath.
                            bindTeacherImage(baseEntity.getResult().getId());
                        }
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        add(d);
                    }
                });
    }

    /**
     * Sends the JSON array of photo/student pairs; on "0" the result text goes to showResult,
     * otherwise the server message is shown.
     */
    private void bindStudentImage(String json) {
        mHttpModel.bindStudentImage(json)
                .subscribe(new BaseObserver<BaseEntity<String>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<String> baseEntity) {
                        if (TextUtils.equals(baseEntity.getE(), "0")) {
                            mLoginView.showResult(baseEntity.getResult());
                        } else {
                            ToastUtil.toastShort(mContext, baseEntity.getMessage());
                        }
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        add(d);
                    }
                });
    }

    /**
     * Same handling as bindStudentImage, but it binds a single uploaded image id for the teacher.
     */
    private void bindTeacherImage(String photoPath) {
        mHttpModel.bindTeacherImage(photoPath)
                .subscribe(new BaseObserver<BaseEntity<String>>(mContext) {
                    @Override
                    protected void onSuccess(BaseEntity<String> baseEntity) {
                        if (TextUtils.equals(baseEntity.getE(), "0")) {
                            mLoginView.showResult(baseEntity.getResult());
                        } else {
                            ToastUtil.toastShort(mContext, baseEntity.getMessage());
                        }
                    }

                    @Override
                    protected void onDisposable(Disposable d) {
                        add(d);
                    }
                });
    }

    /**
     * Cleans the list in place, removing null entries from the caller's list, then starts the
     * upload for the current role. A missing photo on any non-null entry stops everything with
     * please_add_photo. A list that is null, empty, or empty after cleaning shows
     * no_register_account for teachers and no_children_or_student otherwise.
     */
    public void collatingData(List<LoginEntity.ListBean> childrensMsg) {
        if (null != childrensMsg && childrensMsg.size() > 0) {
            for (int i = 0; i < childrensMsg.size(); i++) {
                LoginEntity.ListBean listBean = childrensMsg.get(i);
                if (null != listBean) {
                    if (TextUtils.isEmpty(listBean.getPhotoPath())) {
                        if (Constant.idType == Constant.TEACHER_TYPE) {
                            ToastUtil.toastShort(mContext,
                                    StringUtils.getStringValue(R.string.please_add_photo, mContext));
                        } else {
                            ToastUtil.toastShort(mContext,
                                    StringUtils.getStringValue(R.string.please_add_photo, mContext));
                        }
                        // Null entries before this point have already been removed from the list
                        // when it returns.
                        return;
                    }
                } else {
                    // Removal shifts later entries down, so i is stepped back to check the entry
                    // that moved into slot i. For example, [null, A] becomes [A], i goes to -1,
                    // and the loop's increment rechecks slot 0, which is A.
                    childrensMsg.remove(i);
                    i--;
                }
            }

            if (null == childrensMsg || childrensMsg.size() <= 0) {
                if (Constant.idType == Constant.TEACHER_TYPE) {
                    ToastUtil.toastShort(mContext,
                            StringUtils.getStringValue(R.string.no_register_account, mContext));
                } else {
                    ToastUtil.toastShort(mContext,
                            StringUtils.getStringValue(R.string.no_children_or_student, mContext));
                }
                return;
            }
            if (Constant.idType == Constant.TEACHER_TYPE) {
                // For teachers only the first entry's photo is uploaded.
                uploadTeacherImage(childrensMsg.get(0).getPhotoPath());
            } else {
                // index is normally 0, but after a failed chain it points at the child that
                // failed, so the upload resumes there.
                uploadImage(childrensMsg,index);
            }
        } else {
            if (Constant.idType == Constant.TEACHER_TYPE) {
                ToastUtil.toastShort(mContext,
                        StringUtils.getStringValue(R.string.no_register_account, mContext));
            } else {
                ToastUtil.toastShort(mContext,
                        StringUtils.getStringValue(R.string.no_children_or_student, mContext));
            }
        }
    }
}
