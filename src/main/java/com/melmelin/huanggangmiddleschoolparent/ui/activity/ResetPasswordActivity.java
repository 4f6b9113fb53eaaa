/*
 * Lets the user set a new password. Both fields must match and hold at least six characters, and
 * then the MD5 of the password is posted to the update endpoint. On a success code the local
 * session is cleared and the app returns to RegisterActivity; otherwise the server message is
 * shown as a toast. The activity registers itself with MyApplication, which finishAllActivity uses
 * later.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.app.MyApplication;
import com.melmelin.huanggangmiddleschoolparent.network.InitRetrofit;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarActivity;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.ResetPasswordModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.MD5Utils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.PreferenceUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.StringUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.ToastUtil;
import com.melmelin.huanggangmiddleschoolparent.network.utils.acache.ACache;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ResetPasswordActivity extends BaseActionBarActivity {
    private EditText password, okpasswrod;
    private String txtpasswrod, txtokpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        setTvMainTitle("重置密码");

        password = findViewById(R.id.reshet_password); //第一次输入密码
        okpasswrod = findViewById(R.id.reshet_okpassword);//确认密码
        findViewById(R.id.resetpassword_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtpasswrod = StringUtils.getStringValue(password);
                txtokpassword = StringUtils.getStringValue(okpasswrod);
                // Matching is checked before length, so mismatched input never reaches the length
                // rule.
                if (txtokpassword.equals(txtpasswrod)) {
                    // length > 5 accepts six or more characters: "12345" is rejected with the
                    // toast below, while "123456" goes on.
                    if (txtokpassword.length() > 5) {

                        // Only the MD5 hash is sent, as the password parameter.
                        ApiBuilder builder = new ApiBuilder("app/BusUser/updatePassword")
                                .Params("password", MD5Utils.md5(txtpasswrod))
                                .setaClass(ResetPasswordModel.class);
                        RetrofitManager.getInstance().post(builder, new CallBack<ResetPasswordModel>() {
                            @Override
                            public void onSuccess(Call<ResponseBody> call, ResetPasswordModel model) {
                                // E "0" marks success; any other value just shows the server
                                // message and keeps the user on this screen.
                                if (model.getE().equals("0")) {
                                    ToastUtil.toastLong(ResetPasswordActivity.this, model.getMessage());
                                    // Resets the global login flag and sets idType to 0 before
                                    // leaving.
                                    Constant.isLogin = false;
                                    Constant.idType = 0;

                                    // Clears the stored phone and the whole ACache before the
                                    // login screen opens.
                                    PreferenceUtils.setPrefString(ResetPasswordActivity.this, "phone", "");
                                    ACache.get(InitRetrofit.getmContext()).clear();

                                    ResetPasswordActivity.this.startActivity(new Intent(ResetPasswordActivity.this,
                                            RegisterActivity.class));
                                    // The login screen is started first; finishAllActivity then
                                    // closes the activities tracked by MyApplication, which this
                                    // one joined through addActivity in onCreate.
                                    MyApplication.getInstance().finishAllActivity();
                                } else {
                                    ToastUtil.toastLong(ResetPasswordActivity.this, model.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                            }
                        });
                    } else {
                        ToastUtil.toastLong(ResetPasswordActivity.this, "密码长度必须要大于6位");
                    }
                } else {
                    ToastUtil.toastLong(ResetPasswordActivity.this, "两次输入密码不一致,请重新输入");
                }
            }
        });
        MyApplication.getInstance().addActivity(this);
    }
}
