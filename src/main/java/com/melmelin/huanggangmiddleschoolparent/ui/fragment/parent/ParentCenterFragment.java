/*
 * Builds the parent's personal-center screen: a list whose header shows the logged-in phone number
 * and the selected child's name, remaining count and class, followed by four fixed menu rows and a
 * footer with logout and privacy-policy links. init inflates the header and footer, fills the menu
 * rows, starts the profile request, wires the adapter and then runs a silent update check. The
 * profile request (getData) runs again on every onStart and replaces the childs list that the name
 * picker reads; the header shows the first child by default. The update check compares the
 * server's inner version with the installed versionCode. If the server version is newer, it either
 * asks for the unknown-sources permission on Android 8+ or hands the details to
 * UpdateManagerUtils.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.InitRetrofit;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarFragment;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.AppupdataModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.PatriarchMySelfInfoModel;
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
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.PayActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.PayRecordActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.UserCenterAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ParentCenterFragment extends BaseActionBarFragment {
    RecyclerView recyclerView;
    //头部信息
    private TextView tvPhone;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvClass;

    UserCenterAdapter adapter;
    /**
     * Menu rows in a fixed order; the item click switch uses the same indexes, so reordering
     * addData changes which screen each row opens.
     */
    private List<UserCenterModel> items = new ArrayList<>();
    private OptionsPickerView pickerView;
    /**
     * Replaced wholesale by setData with the server list, which may be null or empty; the picker
     * reads whatever list is held at the moment the name is tapped.
     */
    private List<PatriarchMySelfInfoModel.ResultBean.ListBean> childs = new ArrayList<>(); // 孩子们

    @Override
    protected void init(View view) {
        // Runs before any view setup; it asks for all three PERMISSIONS_STORAGE entries only when
        // write storage permission is missing.
        verifyStoragePermissions(getActivity());
        // Inflated with a null parent because the adapter attaches it as a header view below.
        View header = getActivity().getLayoutInflater().inflate(R.layout.header_user_parent, null);
        View footer = getActivity().getLayoutInflater().inflate(R.layout.footer_loginout, null);
        tvPhone = header.findViewById(R.id.tv_phone);
        tvName = header.findViewById(R.id.tv_name);
        tvTime = header.findViewById(R.id.tv_time);
        tvClass = header.findViewById(R.id.tv_class);
        header.findViewById(R.id.tv_renew).setOnClickListener(new View.OnClickListener() {//续费
            @Override
            public void onClick(View v) {
                // Passes whatever the header currently displays, so if the profile request has not
                // returned yet these are the layout's default texts.
                Intent intent = new Intent(getActivity(), PayActivity.class);
                intent.putExtra("tv_name", tvName.getText().toString().trim());
                intent.putExtra("tv_time", tvTime.getText().toString().trim());
                startActivity(intent);
            }
        });
        //选择在读孩子
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is rebuilt on every tap so that it binds to the current childs
                // reference, which setData may have swapped since the last tap.
                pickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // An empty or null list makes a selection a no-op and leaves the header
                        // unchanged.
                        if (childs == null || childs.size() <= 0) {
                            return;
                        }
                        // The index is bounds-checked against the list held now, which can differ
                        // from the list the picker was built from if a profile refresh landed in
                        // between.
                        if (options1 < childs.size()) {
                            tvName.setText(childs.get(options1).getName());
                            // Negative counts are shown as zero: for example, -3 displays "0" and
                            // 12 displays "12".
                            if (childs.get(options1).getNum() < 0) {
                                tvTime.setText( "0");
                            } else {
                                tvTime.setText( childs.get(options1).getNum() + "");
                            }
                            tvClass.setText("" + childs.get(options1).getClassName());
                        }
                    }
                }).build();
                pickerView.setPicker(childs);
                // Preselects the first child, matching what setData puts in the header.
                pickerView.setSelectOptions(0);
                pickerView.show();
            }
        });
        //退出登录
        footer.findViewById(R.id.tv_loginout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //注销登录状态
                Constant.isLogin = false;
                Constant.idType = 0;
                //清除用户缓存信息
                PreferenceUtils.setPrefString(getActivity(), "phone", "");
                ACache.get(InitRetrofit.getmContext()).clear();
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                getActivity().finish();
            }
        });
        //隐私政策
        footer.findViewById(R.id.txt_mzsm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WebviewActivity.class);
                intent.putExtra("title", "隐私政策");
                // The policy page URL is Constant.baseUrl with "disclaimer" appended.
                intent.putExtra("url", Constant.baseUrl + "disclaimer");
                startActivity(intent);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // addData must fill items before the adapter is built from it. getData is asynchronous,
        // and its callback writes into the header TextViews that are already looked up above.
        addData();
        getData();
        adapter = new UserCenterAdapter(R.layout.item_user_center, items);
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                           @Override
                                           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                               // Positions 0–3 follow the order in which addData
                                               // adds the rows.
                                               switch (position) {
                                                   case 0://支付记录
                                                       Intent intent = new Intent(getActivity(), PayRecordActivity.class);
                                                       intent.putExtra("tv_name", tvName.getText().toString().trim());
                                                       intent.putExtra("tv_time", tvTime.getText().toString().trim());
                                                       startActivity(intent);
                                                       break;
                                                   case 1://重置密码
                                                       // Started on the activity, so the result for request
                                                       // code 11 goes to the host activity's
                                                       // onActivityResult, not to this fragment.
                                                       getActivity().startActivityForResult(new Intent(getActivity(), ResetPasswordActivity.class),11 );
                                                       break;
                                                   case 2://检查更新
                                                       // false marks a user-triggered check, which shows a
                                                       // toast both for "already latest" and for a network
                                                       // failure.
                                                       upapp(false);
                                                       break;
                                                   case 3://上传照片
                                                       startActivity(new Intent(getActivity(), ChangeAvatarActivity.class));
                                                       break;
                                                   default:

                                               }
                                           }
                                       }
        );
        // true runs the check silently; only an available update produces any UI.
        upapp(true);
    }


    /**
     * 获取最新版本
     */
    public void upapp(final boolean isBackgroundCheck) {
        // Asks the server for the latest version, with platformpl set to "0", and parses the reply
        // into AppupdataModel.
        ApiBuilder apiBuilder = new ApiBuilder("app/BusUser/getAppLastVersion").Params("platformpl", "0")
                .setaClass(AppupdataModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<AppupdataModel>() {

            @Override
            public void onSuccess(Call<ResponseBody> call, AppupdataModel model) {

                // Only an E value of "0" with a non-null result proceeds. The result is cached in
                // resultBean so that the permission callback can replay the update later.
                if (model.getE().equals("0") && model.getResult() != null) {
                    resultBean = model.getResult();
                    int versionCode = getVersionCode(getContext());
                    // Integer comparison: a server inner version of 25 against an installed 24
                    // starts the update flow, while 24 against 24 falls to the "latest" branch.
                    // Since getVersionCode returns 0 on failure, any positive server version then
                    // counts as newer.
                    if (model.getResult().getInnerVersion() > versionCode) {
                        upapp(model.getResult().getExternalVersion(), model.getResult().getDownloadUrl(), model.getResult().isIsConstraint(), model.getResult().getInnerVersion(), model.getResult().getUpdateRemark());
                    } else {
                        if (!isBackgroundCheck) {
                            ToastUtil.toastLong(getContext(), "已是最新版本");
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Background checks swallow failures so that opening the screen shows no error.
                if (!isBackgroundCheck) {
                    showToast(t.getMessage());
                }
            }
        });

    }

    private void addData() {
        items.add(new UserCenterModel(R.mipmap.img_charge_record, "支付记录", "您的每一次支付都是为了孩子争取更美好的明天！"));
        items.add(new UserCenterModel(R.mipmap.img_version_reset, "重置密码", "修改登录密码"));
        // The version text comes from getVersion and is prefixed with "v".
        items.add(new UserCenterModel(R.mipmap.img_version_explain, "检查更新", "当前版本：v" + getVersion()));
        items.add(new UserCenterModel(R.mipmap.img_today_child, getString(R.string.update_child_photo), "更换孩子的人脸照片"));
    }

    private void getData() {
        ApiBuilder apiBuilder = new ApiBuilder("app/index/getPatriarchMySelfInfo")
                .setaClass(PatriarchMySelfInfoModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<PatriarchMySelfInfoModel>() {

            @Override
            public void onSuccess(Call<ResponseBody> call, PatriarchMySelfInfoModel model) {
                // Only a response that reports isOk updates the header; failures leave the
                // previously shown values in place.
                if (model.isOk())
                    setData(model.getResult());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    private void setData(PatriarchMySelfInfoModel.ResultBean data) {
        // A null result leaves the header and childs unchanged.
        if (data == null) {
            return;
        }
        tvPhone.setText("Hi , " + data.getPhone());
        // The header shows the first child; an empty list leaves the child fields untouched but
        // still replaces childs below.
        if (data.getList() != null && data.getList().size() > 0) {
            tvName.setText(data.getList().get(0).getName());
            if (data.getList().get(0).getNum() < 0) {
                tvTime.setText( "0");
            } else {
                tvTime.setText( data.getList().get(0).getNum() + "");
            }
            tvClass.setText("" + data.getList().get(0).getClassName());
        }

        // Assigned even when the list is null or empty; the guard in onOptionsSelect covers that
        // case.
        childs = data.getList();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_parent_center;
    }

    @Override
    public void onStart() {
        // Re-fetches the profile each time the fragment starts, so the header and childs reflect
        // current server data after returning from other screens.
        getData();
        super.onStart();
    }

    private void upapp(final String lastestVerName, final String downloadUrl, final boolean isForce, final int lastestVerCode, final String lastesUpString) {
        final int SDK_INT = Build.VERSION.SDK_INT;
        // On Android 8+ an app needs per-app permission to install APKs. Without it, this branch
        // only shows a dialog and does not start a download.
        if (SDK_INT >= Build.VERSION_CODES.O && !getContext().getPackageManager().canRequestPackageInstalls()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("安装应用需要打开未知来源权限，请去设置中开启权限");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Repeats the API-level check so that the call to the @RequiresApi(O) method
                    // stays guarded.
                    if (SDK_INT >= Build.VERSION_CODES.O) {
                        startInstallPermissionSettingActivity();
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            // Forwards the server's version name, code, remark and download URL, and takes the
            // force flag from isIsConstraint; the minimum version is fixed at "1.0", code 1.
            UpdateManagerUtils.getInstance().init(getActivity())
                    .compare(120)
                    .downloadUrl(downloadUrl)       //下载url
                    .downloadTitle("示例学校")       //下载文件名称
                    .lastestVerName(lastestVerName)     //最新版本号
                    .lastestVerCode(lastestVerCode)
                    .lastesUpString(lastesUpString) //最新版本文案描述
                    .minVerName("1.0")              //最小版本号
                    .minVerCode(1)
                    .isForce(isForce)               //是否强制更新
                    .update()
                    .setListener(new UpdateManagerUtils.UpdateListener() {
                        @Override
                        public void onCheckResult(String msg) {
                            // Messages from the update utility are shown as short toasts.
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    });
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // The package: URI scopes the unknown-sources settings screen to this app only; the result
        // comes back under request code 10086.
        Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 10086);
    }

    /**
     * Request code passed with PERMISSIONS_STORAGE in verifyStoragePermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * The list includes the install-packages permission alongside read and write storage, so all
     * three are requested together.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.REQUEST_INSTALL_PACKAGES",};

    public void verifyStoragePermissions(Activity activity) {
        try { //检测是否有写的权限
            // Only write permission is checked; if it is granted, read and install permissions are
            // not requested here even when they are missing.
            int permission = ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED) { // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            // Any exception from the permission calls is printed and swallowed, so init continues.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only request code 7777 is handled. On a grant it replays the update with the cached
            // resultBean, which is skipped if no successful version check has run yet; on a denial
            // it asks the user to enable the permission manually.
            case 7777:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (resultBean != null)
                        upapp(resultBean.getExternalVersion(), resultBean.getDownloadUrl(), resultBean.isIsConstraint(), resultBean.getInnerVersion(), resultBean.getUpdateRemark());
                } else {
                    ToastUtil.toastLong(getContext(), "请手动打开权限");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the last successful version-check result; it is null until upapp's callback sets it.
     */
    private AppupdataModel.ResultBean resultBean;

    /**
     * 获取当前本地apk的版本
     */
    public static synchronized int getVersionCode(Context mContext) {
        // Stays 0 when the package lookup throws, which makes any positive server version look
        // newer.
        int verCode = 0;
        try {
            verCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verCode;
    }
}
