/*
 * Drives a three-page sign-in and registration flow inside one container. The first page picks
 * teacher or parent identity and logs in by verification code or password. The second lists the
 * returned children, or the teacher, so a photo can be attached to each row, and the third offers
 * a button to the main screen. Each page is inflated into llContainer by replaceView, which
 * replaces mView, so every view lookup must come after the matching replaceView. The LoginView
 * callbacks loginResult, sendCodeState and showResult move the flow forward, while the global
 * Constant.idType decides demo images, list shape and stored phone keys.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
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
import com.melmelin.huanggangmiddleschoolparent.MainActivity;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.LoginView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActivity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.LoginEntity;
import com.melmelin.huanggangmiddleschoolparent.network.utils.DialogTitleUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.PreferenceUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.StringUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.network.utils.log.PLOG;
import com.melmelin.huanggangmiddleschoolparent.presenter.LoginPresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.PrivacyDialog;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.ChildrenAdapter;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseActivity<LoginPresenter> implements LoginView, View.OnClickListener {
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    /**
     * Root of the page currently in llContainer; each replaceView call replaces it, so views found
     * from an older page are no longer on screen.
     */
    private View mView;
    //第一步
    private TextView tvParent, tvTeacher, tvSend;
    private EditText editPhone, editCode, editPassword;
    //第二步
    private RecyclerView mRecyclerView;
    private ImageView ivError1, ivError2, ivError3, ivRight1, ivRight2;
    private ChildrenAdapter adapter;
    /**
     * Last picture choice; it is passed back to the gallery as the preselection the next time the
     * gallery opens.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Rows shown on the second page; setChildData replaces it with the caller's list, and photo
     * results are written into its items.
     */
    private List<LoginEntity.ListBean> childList = new ArrayList<>();
    /**
     * Row whose photo is being chosen, set on item click; stays -1 until a row is tapped.
     */
    private int itemPosition = -1;
    private RelativeLayout relativeLayoutPass, relativeLayoutCode;
    /**
     * false means verification-code login, true means password login; txt_qie toggles it and the
     * Next button passes it to presenter.login.
     */
    private boolean isPassword = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The content page must be inflated before initFirstStepView, which looks up its views
        // through mView.
        replaceView(R.layout.content_register);
        initFirstStepView();

        //如果已经选择过身份,默认填充
        if (!TextUtils.isEmpty(PreferenceUtils.getPrefString(this, "login_type_hg", ""))) {
            // A stored identity overrides the default of 1 set in initFirstStepView; for example a
            // stored "0" selects the teacher tab and refills the teacher's phone. A non-numeric
            // value would make parseInt throw.
            setState(Integer.parseInt(PreferenceUtils.getPrefString(this, "login_type_hg", "")));
        }

        // Runs last so the dialog appears over the finished first page.
        showPrivacy();
    }

    /**
     * Swaps the container's content for a freshly inflated layout; inflating with attachToRoot
     * false and then adding lets the container's layout params apply. If llContainer is null,
     * nothing changes and mView keeps the old page.
     */
    private void replaceView(int resid) {
        if( llContainer!=null ) {
            if (llContainer.getChildCount() > 0) {
                llContainer.removeAllViews();
            }
            mView = getLayoutInflater().inflate(resid, llContainer, false);
            //把新页面的视图加入到页面当中
            llContainer.addView(mView);
        }
        
    }

    private void initFirstStepView() {
        tvParent = mView.findViewById(R.id.tv_parent);
        tvTeacher = mView.findViewById(R.id.tv_teacher);
        tvSend = mView.findViewById(R.id.tv_send_verification_code);
        relativeLayoutPass = mView.findViewById(R.id.Relatvieall_password);
        relativeLayoutCode = mView.findViewById(R.id.relative_code);
        editPhone = mView.findViewById(R.id.edit_tellphone);
        editCode = mView.findViewById(R.id.edit_verification_code);
        editPassword = mView.findViewById(R.id.tv_verification_passwordedtxt);
        tvParent.setOnClickListener(this);
        tvTeacher.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        mView.findViewById(R.id.tv_next).setOnClickListener(this);
        mView.findViewById(R.id.txt_qie).setOnClickListener(this);
        mView.findViewById(R.id.txt_yhxy).setOnClickListener(this);
        mView.findViewById(R.id.txt_mzsm).setOnClickListener(this);

        editPhone.setText(PreferenceUtils.getPrefString(this, "user_mobile_" + Constant.idType, ""));
        // Parent is the default identity; setState refills the phone field for identity 1,
        // replacing the value filled just above.
        setState(1);
    }

    private void initSecondStepView() {
        tvMainTitle.setText(R.string.update_child_photo);
        mRecyclerView = mView.findViewById(R.id.recyclerview);
        ConstraintLayout clStep = mView.findViewById(R.id.cl_step);
        ivError1 = mView.findViewById(R.id.iv_error_demo1);
        ivError2 = mView.findViewById(R.id.iv_error_demo2);
        ivError3 = mView.findViewById(R.id.iv_error_demo3);
        ivRight1 = mView.findViewById(R.id.iv_right_demo1);
        ivRight2 = mView.findViewById(R.id.iv_right_demo2);

        clStep.setVisibility(View.GONE);
        // Teachers (idType 0) see teacher photo examples; every other value, including 2 and
        // unknown ones, gets the child examples.
        switch (Constant.idType) {
            case 0:
                resetTeacherImages();
                break;
            case 1:
                resetParentImages();
                break;
            case 2:
                resetParentImages();
                break;
            default:
                resetParentImages();
                break;
        }

        // Only the layout manager is set here; setChildData attaches the adapter later, so next()
        // has to run before setChildData.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The finish button leads to presenter.upload through onClick.
        mView.findViewById(R.id.tv_finish).setOnClickListener(this);
    }

    private void resetParentImages() {
        ivError1.setImageResource(R.mipmap.img_child_error1);
        ivError2.setImageResource(R.mipmap.img_child_error2);
        ivError3.setImageResource(R.mipmap.img_child_error3);
        ivRight1.setImageResource(R.mipmap.img_child_right1);
        ivRight2.setImageResource(R.mipmap.img_child_right2);
    }

    private void resetTeacherImages() {
        ivError1.setImageResource(R.mipmap.img_teacher_error1);
        ivError2.setImageResource(R.mipmap.img_teacher_error2);
        ivError3.setImageResource(R.mipmap.img_teacher_error3);
        ivRight1.setImageResource(R.mipmap.img_teacher_right1);
        ivRight2.setImageResource(R.mipmap.img_teacher_right2);
    }

    public void initThirdStepView() {
        mView.findViewById(R.id.tv_home).setOnClickListener(this);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    public void showResult(String message) {
        // Marks the session as logged in and switches to the third page whatever the message says.
        Constant.isLogin = true;
        registerFinish();
    }

    /**
     * These getters expose the current field text, read through StringUtils, for the LoginView
     * contract.
     */
    @Override
    public String getPassword() {
        return StringUtils.getStringValue(editPassword);
    }

    @Override
    public String getTellPhone() {
        return StringUtils.getStringValue(editPhone);
    }

    @Override
    public String getVerCode() {
        return StringUtils.getStringValue(editCode);
    }


    /**
     * Routes a login response: state "0" with status "-1", or state "-2", opens the photo page;
     * state "0" with status "1" goes straight to the main screen; any other combination changes no
     * page. A teacher (idType 0) gets a one-item list built from the entity's own id as studentId
     * and its userName as name, while a parent's list comes straight from loginEntity.getList().
     */
    @Override
    public void loginResult(String state, LoginEntity loginEntity) {
        if (state.equals("0")) {
            if (TextUtils.equals(loginEntity.getStatus(), "-1")) {
                //-1未添加信息
                next();
                if(Constant.idType ==0){
                    List<LoginEntity.ListBean>list=new ArrayList<>();
                    LoginEntity.ListBean listbean = new LoginEntity.ListBean() ;
                    listbean.setStudentId(loginEntity.getId());
                    listbean.setName(loginEntity.getUserName());
                    list.add(listbean);
                    setChildData(list);
                } else {
                setChildData(loginEntity.getList());
                }
            } else if (TextUtils.equals(loginEntity.getStatus(), "1")) {
                //1 已添加
                Constant.isLogin = true;
                gotoMain();
            }
        } else if (state.equals("-2")) {

            next();
            if(Constant.idType ==0){
                List<LoginEntity.ListBean>list=new ArrayList<>();
                LoginEntity.ListBean listbean = new LoginEntity.ListBean() ;
                listbean.setStudentId(loginEntity.getId());
                listbean.setName(loginEntity.getUserName());
                list.add(listbean);
                setChildData(list);
            } else {
                setChildData(loginEntity.getList());
            }

        }
        // Runs after every branch, including the one that has just called gotoMain, so
        // PreferenceUtils.setLogin stores the row list of this response.
        if(Constant.idType ==0){
            List<LoginEntity.ListBean>list=new ArrayList<>();
            LoginEntity.ListBean listbean = new LoginEntity.ListBean() ;
            listbean.setStudentId(loginEntity.getId());
            listbean.setName(loginEntity.getUserName());
            list.add(listbean);
            PreferenceUtils.setLogin(list,this);
        } else {
            PreferenceUtils.setLogin(loginEntity.getList(),this);
        }

    }

    @Override
    public List<LoginEntity.ListBean> getChildrensMsg() {
        // Returns the same list object the adapter shows, so it carries the photo paths set in
        // onActivityResult.
        return childList;
    }

    @Override
    public void sendCodeState(String message) {
        // Blocks repeat requests until the countdown ends; the first tick is posted with no delay
        // and carries 60.
        tvSend.setClickable(false);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(0, 60), 0);
    }


    /**
     * Countdown driven by self-reposting messages whose obj is the seconds left. Trace: 60 shows
     * "（60秒）", each tick reposts seconds-1 after 1000 ms, and at 0 the label is replaced by the
     * retry text and the button re-enabled, about 60 seconds after sendCodeState.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int seconds = (Integer) msg.obj;
            tvSend.setText(" （" + String.format("%02d秒", seconds) + "） ");
            if (seconds > 0) {
                mHandler.sendMessageDelayed(mHandler.obtainMessage(0, seconds - 1), 1000);
            } else {
                tvSend.setClickable(true);
                tvSend.setText(" 重新获取 ");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so the handler does not touch views of a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_parent) {
            setState(1);
        } else if (v.getId() == R.id.tv_teacher) {
            setState(0);
        } else if (v.getId() == R.id.tv_send_verification_code) {
            getCode();
        } else if (v.getId() == R.id.tv_next) {
            // Passes the current login mode to the presenter.
            presenter.login(isPassword);
        } else if (v.getId() == R.id.tv_finish) {
            presenter.upload();
        } else if (v.getId() == R.id.tv_home) {
            gotoMain();
        } else if (v.getId() == R.id.txt_qie) {

            // Toggles the mode and shows only the matching input row; switching to password mode
            // also calls DialogTitleUtils.logintitle first.
            if (isPassword == true) {
                isPassword = false;

                relativeLayoutPass.setVisibility(View.GONE);
                relativeLayoutCode.setVisibility(View.VISIBLE);
            } else {
                DialogTitleUtils.logintitle(RegisterActivity.this, "");
                isPassword = true;

                relativeLayoutPass.setVisibility(View.VISIBLE);
                relativeLayoutCode.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.txt_yhxy) {
            // Opens the agreement page in WebviewActivity with a title and a URL under
            // Constant.baseUrl; the privacy dialog's links build the same intents.
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("title", "示例学校用户协议");
            intent.putExtra("url", Constant.baseUrl + "userAgreement");
            startActivity(intent);

        } else if (v.getId() == R.id.txt_mzsm) {
            Intent intent = new Intent(this, WebviewActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("url", Constant.baseUrl + "disclaimer");
            startActivity(intent);
        }
    }

    /**
     * The code request goes through presenter.isMobile; the countdown starts only when
     * sendCodeState is called.
     */
    void getCode() {//判断手机号是否存在
        presenter.isMobile();
    }

    void resetState() {
        tvParent.setSelected(false);
        tvTeacher.setSelected(false);
    }

    /**
     * Writes the identity to the global Constant.idType, then highlights one tab; values other
     * than 0 and 1 leave both tabs unselected. The phone field is refilled from "user_mobile_"
     * plus the identity, e.g. "user_mobile_1" for parents.
     */
    void setState(int state) {
        Constant.idType = state;//身份（0老师  1家长）
        resetState();
        if (state == 0) {
            tvTeacher.setSelected(true);
        } else if (state == 1) {
            tvParent.setSelected(true);
        }
        editPhone.setText(PreferenceUtils.getPrefString(this, "user_mobile_" + Constant.idType, ""));
    }

    /**
     * Second page; initSecondStepView must follow replaceView because it reads mView.
     */
    void next() {
        replaceView(R.layout.content_register_next_step);
        initSecondStepView();
    }

    void registerFinish() {
        replaceView(R.layout.content_register_third_step);
        initThirdStepView();
    }

    /**
     * Keeps the caller's list itself and builds a new adapter on it; mRecyclerView must already
     * exist. A row tap remembers its position before the photo source sheet opens.
     */
    void setChildData(List<LoginEntity.ListBean> listBeans) {
        childList = listBeans;
        adapter = new ChildrenAdapter(R.layout.item_child_update_photo, childList);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemPosition = position;
                showDialog();
            }
        });
    }

    /**
     * Action sheet whose item 0 opens the camera and item 1 the gallery, limited to one image with
     * the camera tile off; both return through onActivityResult with CHOOSE_REQUEST.
     */
    void showDialog() {
        new AlertView(null, null, "取消",
                null,
                new String[]{"拍照", "从相册中选择"},
                this,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    PictureSelector.create(RegisterActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else if (position == 1) {
                    PictureSelector.create(RegisterActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)
                            .selectionMedia(selectList)
                            .isCamera(false)
                            .maxSelectNum(1)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        }).show();
    }

    /**
     * Saves the typed phone under the identity-specific key, which setState reads back, and under
     * Constant.phone, then opens MainActivity with CLEAR_TOP and closes this screen.
     */
    void gotoMain() {
        PreferenceUtils.setPrefString(this, "user_mobile_" + Constant.idType, editPhone.getText().toString());
        PreferenceUtils.setPrefString(this, Constant.phone, editPhone.getText().toString());
        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; only the first selected image is used.
        if (resultCode==RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList =   PictureSelector.obtainMultipleResult(data);

                    if(selectList!=null&&selectList.size()>0){
                        String imagePath = selectList.get(0).getPath();
                        PLOG.jLog().i("----------------------  imagePath: " + imagePath);
                        // Guards an empty list and a position past the end; the matched row gets
                        // the path and setGone(true), and replaceData redraws the list.
                        if( childList!=null&&childList.size()>0&&itemPosition<childList.size()) {
                            childList.get(itemPosition).setGone(true);
                            childList.get(itemPosition).setPhotoPath(imagePath);
                            adapter.replaceData(childList);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Shows the privacy notice until the user accepts it once; only the accept button writes the
     * FIRST_DELEGATE flag.
     */
    private void showPrivacy() {
        if (PreferenceUtils.getPrefBoolean(this, "FIRST_DELEGATE", false)) {
            //无需显示
            return;
        }
        PrivacyDialog dialog = new PrivacyDialog(this);
        TextView tvPrivacyTips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btnExit = dialog.findViewById(R.id.btn_exit);
        TextView btnEnter = dialog.findViewById(R.id.btn_enter);
        dialog.show();

        String tips = getResources().getString(R.string.privacy_tips);
        String key1 = getResources().getString(R.string.privacy_tips_key1);
        String key2 = getResources().getString(R.string.privacy_tips_key2);
        // Both key strings must occur in the tips text: a missing one gives index -1, and setSpan
        // rejects the negative range.
        int key1StartIndex = tips.indexOf(key1);
        int key2StartIndex = tips.indexOf(key2);

        SpannableString spannableString = new SpannableString(tips);
        // Each key range gets blue colour, an 18 dp size (AbsoluteSizeSpan with dip true) and a
        // click span that opens its web page.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), key1StartIndex, key1StartIndex + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), key2StartIndex, key2StartIndex + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), key1StartIndex, key1StartIndex + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), key2StartIndex, key2StartIndex + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterActivity.this, WebviewActivity.class);
                intent.putExtra("title", "示例学校用户协议");
                intent.putExtra("url", Constant.baseUrl + "userAgreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the link text free of underline.
                ds.setUnderlineText(false);
            }
        }, key1StartIndex, key1StartIndex + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterActivity.this, WebviewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", Constant.baseUrl + "disclaimer");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, key2StartIndex, key2StartIndex + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; the transparent
        // highlight hides the tap background.
        tvPrivacyTips.setHighlightColor(Color.TRANSPARENT);
        tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyTips.setText(spannableString);

        //宽度自适应
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The dialog takes 80% of the screen width, e.g. 864 px on a 1080 px wide display; the
        // cast drops any fraction.
        p.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(p);

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Declining closes the registration screen and leaves the flag unset, so the
                // notice returns on the next launch.
                finish();
            }
        });

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                PreferenceUtils.setPrefBoolean(RegisterActivity.this, "FIRST_DELEGATE", true);
            }
        });
    }
}
