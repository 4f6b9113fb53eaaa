/*
 * Lets a teacher send one message to the recipients whose ids arrive in the launching intent,
 * either typed into editContent or picked from a list of quick replies. init reads the ids and
 * starts getData, which replaces contents with the server's quick-reply list when that call
 * succeeds. Both click paths store the chosen text in content and then call sendMessage.
 * sendMessage posts ids and content, and on an ok reply it broadcasts "refresh" on EventBus and
 * closes the screen.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.PushMessageView;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActivity;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.FastReplyModel;
import com.melmelin.huanggangmiddleschoolparent.network.enums.DrawableEnum;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.presenter.teacher.PushMessagePresenter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class PushMessageActivity extends BaseActivity<PushMessagePresenter> implements PushMessageView {

    @BindView(R.id.edit_content)
    EditText editContent;
    /**
     * Rebuilt on every quick-reply click, so each picker is filled with whatever list contents
     * holds at that moment.
     */
    OptionsPickerView pvNoLinkOptions;
    /**
     * Starts empty and is replaced, not filled in place, when getData succeeds; a picker opened
     * before that has no entries to offer.
     */
    private List<FastReplyModel.ResultBean> contents = new ArrayList<>();
    /**
     * Text handed to sendMessage; the picker and the send button each overwrite it just before
     * calling sendMessage, so the request carries the latest choice.
     */
    private String content = "";
    /**
     * Recipient ids, read from the "date" intent extra and sent unchanged as the ids parameter.
     */
    private String ids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_message);
        setTextviewDrawable(R.mipmap.img_back, tvLeft, DrawableEnum.LEFT);
        setRightMsg(R.string.send);
        init();
    }

    @Override
    protected PushMessagePresenter createPresenter() {
        return new PushMessagePresenter(this, this);
    }

    @Override
    public void showResult(String result) {

    }

    private void init() {
        ids = getIntent().getStringExtra("date");
        // The quick-reply list loads asynchronously, so the screen can be used before contents is
        // filled.
        getData();
    }

    @OnClick({R.id.rl_quick_reply, R.id.tv_right})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_quick_reply:
                // Choosing an entry sends it at once: there is no confirm step, and editContent is
                // ignored on this path.
                pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        if (contents!=null&&contents.size()>0){
                            // options1 indexes contents; the checks keep an empty list or an
                            // out-of-range index from reaching get, so options1 = 3 with two
                            // replies loaded sends nothing.
                            if (options1<contents.size()){
                                content = contents.get(options1).getContent();
                                sendMessage();
                            }
                        }

                    }
                }).build();
                // Preselects index 0, the first quick reply.
                pvNoLinkOptions.setSelectOptions(0);
                pvNoLinkOptions.setPicker(contents);
                pvNoLinkOptions.show();
                break;
            case R.id.tv_right:
                // Blank input stops here with a prompt to enter reply content, so this button
                // never posts an empty message.
                if (TextUtils.isEmpty(editContent.getText())) {
                    showToast("请输入回复内容");
                } else {
                    content = editContent.getText().toString();
                    sendMessage();
                }
                break;
        }
    }

    private void getData() {
        // A failed call, or a reply that is not ok or has no result, leaves contents as it was.
        ApiBuilder  builder = new ApiBuilder("app/teacher/studentClock/findFastReply")
                .setaClass(FastReplyModel.class);
        RetrofitManager.getInstance().post(builder, new CallBack<FastReplyModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, FastReplyModel data) {
                if (data.isOk() &&data.getResult()!=null){
                    contents = data.getResult();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable ex) {

            }
        });
    }

    /**
     * On an ok reply, subscribers to the default EventBus receive the plain string "refresh"
     * before the activity finishes. A server message or an exception message is shown as a toast
     * instead, and the screen stays open for another try.
     */
    private void sendMessage(){
        ApiBuilder builder = new ApiBuilder("app/teacher/studentClock/sendMessage")
                .Params("ids",ids)
                .Params("message", content)
                .setaClass(BaseModel.class);
        RetrofitManager.getInstance().post(builder, new CallBack<BaseModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, BaseModel data) {
                if (data.isOk()) {
                    showToast("发送成功");
                    EventBus.getDefault().post("refresh");
                    finish();
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable ex) {
                showToast(ex.getMessage());
            }
        });
    }
}
