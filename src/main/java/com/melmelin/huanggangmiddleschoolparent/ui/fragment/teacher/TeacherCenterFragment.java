/*
 * Shows a teacher's personal center: a list of three actions, with a header holding the teacher's
 * profile and attendance counts and a footer with logout and privacy links. init requests storage
 * permission, inflates the header and footer, fills the list, and then sends two POST requests.
 * The profile response fills the header through setData. The version response may lead to the
 * private upapp overload, which either asks for install-unknown-apps access or hands the update
 * details to UpdateManagerUtils. resultBean keeps the last version result so the permission
 * callback can start the update again.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.InitRetrofit;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarFragment;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.AppupdataModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.TeacherMySelfInfoModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.UserCenterModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.PreferenceUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.ToastUtil;
import com.melmelin.huanggangmiddleschoolparent.network.utils.UpdateManagerUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.acache.ACache;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.ChangeAvatarActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.RegisterActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.ResetPasswordActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.WebviewActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.UserCenterAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Description: 此类描述的是: 个人中心
 */
public class TeacherCenterFragment extends BaseActionBarFragment {
    private TextView tvPhone;
    private TextView tvTeacher;
    private TextView tvClass;
    private TextView tvTotal;

    private TextView tvLeave;
    private TextView tvNormal;
    private TextView tvAbnormal;
    private TextView tvEmpty;
    /**
     * init calls methods on this field directly, so it must be assigned before init runs.
     */
    RecyclerView recyclerView;
    UserCenterAdapter adapter;
    /**
     * Backing list given to the adapter; its order fixes which position each click branch handles.
     */
    private List<UserCenterModel> items = new ArrayList<>();
    /**
     * Last version result received with e equal to "0"; null until such a response arrives.
     */
    private AppupdataModel.ResultBean resultBean;

    @Override
    protected void init(View view) {

        // Requested first; the permission answer arrives asynchronously and does not block the
        // rest of init.
        verifyStoragePermissions(getActivity());

        // Header and footer are inflated without a parent; the adapter attaches them to the list
        // below.
        View header = getActivity().getLayoutInflater().inflate(R.layout.header_user_teacher, null);

        View footer = getActivity().getLayoutInflater().inflate(R.layout.footer_loginout, null);
        tvPhone = (TextView) header.findViewById(R.id.tv_phone);
        tvTeacher = (TextView) header.findViewById(R.id.tv_name);
        tvClass = (TextView) header.findViewById(R.id.tv_class);
        tvTotal = (TextView) header.findViewById(R.id.tv_num);
        tvLeave = (TextView) header.findViewById(R.id.tv_leave);
        tvNormal = (TextView) header.findViewById(R.id.tv_normal);
        tvAbnormal = (TextView) header.findViewById(R.id.tv_abnormal);
        tvEmpty = (TextView) header.findViewById(R.id.tv_empty);

        // Logout clears the login flags, the stored phone and the whole ACache. It then opens
        // RegisterActivity and finishes the host activity, so Back does not return to this screen.
        footer.findViewById(R.id.tv_loginout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.isLogin = false;
                Constant.idType = 0;
                PreferenceUtils.setPrefString(getActivity(), "phone", "");

                ACache.get(InitRetrofit.getmContext()).clear();

                startActivity(new Intent(getActivity(), RegisterActivity.class));
                getActivity().finish();
            }
        });
        //隐私政策
        footer.findViewById(R.id.txt_mzsm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "隐私政策");
                // The privacy page address is Constant.baseUrl followed by "disclaimer", shown in
                // WebviewActivity under the given title.
                intent.putExtra("url", Constant.baseUrl + "disclaimer");
                startActivity(intent);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Items are added before the adapter is built. Each call appends three more entries to the
        // field list.
        addData();
        adapter = new UserCenterAdapter(R.layout.item_user_center, items);
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Item indexes follow the order used in addData: 0 is reset password, 1 is check
                // for updates, 2 is the photo. Reordering addData means changing these branches too.
                if (position == 0) { // 重置密码
                    getActivity().startActivity(new Intent(getActivity(), ResetPasswordActivity.class));
                } else if (position == 1) { // 检查更新
                    upapp(false);
                } else if (position == 2) { // 上传照片
                    startActivity(new Intent(getActivity(), ChangeAvatarActivity.class));
                }
            }
        });
        // Passing true marks the version check as a background one: it shows no "already latest"
        // toast and no failure message.
        getData();
        upapp(true);
    }

    /**
     * Request code handed to requestPermissions in verifyStoragePermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.REQUEST_INSTALL_PACKAGES"};

    /**
     * The second entry's subtitle shows the installed version name returned by getVersion,
     * prefixed with "v".
     */
    private void addData() {
        items.add(new UserCenterModel(R.mipmap.img_version_reset, "重置密码", "修改登录密码"));
        items.add(new UserCenterModel(R.mipmap.img_version_explain, "检查更新", "当前版本：v" + getVersion()));
        items.add(new UserCenterModel(R.mipmap.img_today_child, getString(R.string.update_child_photo), "更换本人的人脸照片"));
    }

    /**
     * Fetches the teacher profile. Only a response whose isOk is true reaches setData, and a
     * failure is dropped without any message.
     */
    private void getData() {
        ApiBuilder apiBuilder = new ApiBuilder("app/index/getTeacherMySelfInfo")
                .setaClass(TeacherMySelfInfoModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<TeacherMySelfInfoModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, TeacherMySelfInfoModel response) {
                if (response.isOk()) {
                    setData(response.getResult());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {

            }
        });
    }

    /**
     * Asks the server for the latest version with platformpl set to "0". When e is "0", the
     * server's innerVersion is compared with the installed versionCode. For example, inner 12
     * against installed 11 starts the update path, while 11 against 11 shows "已是最新版本" only on a
     * manual check.
     */
    public void upapp(boolean isBackgroupChek) {
        ApiBuilder apiBuilder = new ApiBuilder("app/BusUser/getAppLastVersion")
                .Params("platformpl", "0")
                .setaClass(AppupdataModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<AppupdataModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, AppupdataModel response) {
                // Only e equal to "0" with a non-null result goes on. Any other response is
                // ignored with no message; a failure of a manual check shows its message.
                if (response.getE().equals("0")) {
                    if (response.getResult() != null) {
                        // Stored before the comparison so that onRequestPermissionsResult can
                        // reuse it later.
                        resultBean = response.getResult();
                        if (response.getResult().getInnerVersion() > getVersionCode(getContext())) {
                            upapp(response.getResult().getExternalVersion(),
                                    response.getResult().getDownloadUrl(),
                                    response.getResult().isIsConstraint(),
                                    response.getResult().getInnerVersion(),
                                    response.getResult().getUpdateRemark());
                        } else {
                            // A background check keeps quiet here; only a manual tap on the list
                            // item tells the user the app is current.
                            if (!isBackgroupChek) {
                                ToastUtil.toastLong(getContext(), "已是最新版本");
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                if (!isBackgroupChek) {
                    showToast(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Fills the header; a null result leaves it unchanged. Counts are turned into strings first,
     * because TextView.setText with an int would treat the number as a resource id.
     */
    private void setData(TeacherMySelfInfoModel.ResultBean result) {
        if (result == null) {
            return;
        }
        tvPhone.setText("Hi , " + result.getPhone());
        // isDirector 0 shows the position alone and makes tvEmpty visible; any other value adds
        // the 班主任 prefix and hides tvEmpty.
        if (result.getIsDirector() == 0) {// 不是班主任
            tvTeacher.setText(result.getPosition());
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            tvTeacher.setText("班主任 / " + result.getPosition());
        }
        tvClass.setText(result.getClassName());
        tvTotal.setText(result.getStudentNum() + "");
        tvLeave.setText(result.getLeaveNum() + "");
        tvNormal.setText(result.getNormalNum() + "");
        tvAbnormal.setText(result.getExceptionNum() + "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_center;
    }

    /**
     * On Android 8.0 (API 26) and later without permission to install packages, this shows a
     * dialog and returns without updating. Confirming opens the system settings screen, and the
     * update is not resumed by this method, so the user has to check again.
     */
    private void upapp(final String lastestVerName, final String downloadUrl, boolean isForce, int lastestVerCode, String lastesUpString) {
        // 系统版本大于等于26且没有安装权限时，弹出授权提示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallPermission = getContext().getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("安装应用需要打开未知来源权限，请去设置中开启权限");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The version guard is repeated around the call that uses the API 26
                        // settings action.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startInstallPermissionSettingActivity();
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
                return;
            }
        }

        // The server supplies the version name, code, download URL, force flag and remark; the
        // title, compare value and minimum version values are fixed here. Any message from
        // onCheckResult is shown as a short toast.
        UpdateManagerUtils.getInstance().init(getActivity())
                .compare(120)
                .downloadUrl(downloadUrl)
                .downloadTitle("示例中学")
                .lastestVerName(lastestVerName)
                .lastestVerCode(lastestVerCode)
                .minVerName("1.0")
                .lastesUpString(lastesUpString)
                .minVerCode(1)
                .isForce(isForce)
                .update()
                .setListener(new UpdateManagerUtils.UpdateListener() {
                    @Override
                    public void onCheckResult(String msg) {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * Opens the system unknown-sources settings for this app only, addressed by a package: URI,
     * with request code 10086.
     */
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 10086);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 7777 is handled. When the first permission is granted, the update is
        // retried with the saved resultBean if one exists; otherwise a toast asks the user to
        // enable the permission by hand.
        if (requestCode == 7777) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 更新应用
                if (resultBean != null)
                    upapp(resultBean.getExternalVersion(),
                            resultBean.getDownloadUrl(),
                            resultBean.isIsConstraint(),
                            resultBean.getInnerVersion(),
                            resultBean.getUpdateRemark());
            } else {
                ToastUtil.toastLong(getContext(), "请手动打开权限");
            }
        }
    }

    /**
     * Returns 0 when the package lookup fails, so any positive server innerVersion then counts as
     * newer; for example, 0 against 5 offers the update.
     */
    public static synchronized int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return versionCode;
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked, but all three PERMISSIONS_STORAGE entries are
     * requested, with code 1. Because the request goes through ActivityCompat on the activity, its
     * answer goes to the activity's onRequestPermissionsResult.
     */
    public void verifyStoragePermissions(Activity activity) {
        // check权限
        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
