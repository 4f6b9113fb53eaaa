/*
 * Shows the date passed in the launching Intent and lets the user submit a remark for the record
 * whose id came in the same Intent. onCreate reads the "date" and "id" extras and displays the
 * date. Tapping the commit view calls onViewClicked, which posts the id and the current remark
 * text through RetrofitManager. The server's message is toasted, and the screen closes only when
 * the response reports ok. BaseActivity obtains the presenter through createPresenter.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.AbnormalApplyView;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActivity;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.enums.DrawableEnum;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.presenter.teacher.AbnormalApplyPresenter;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AbnormalApplyActivity extends BaseActivity<AbnormalApplyPresenter> implements AbnormalApplyView {


    @BindView(R.id.tv_abnormal_time)
    TextView tvAbnormalTime;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.edit_remarks)
    EditText editRemarks;

    /**
     * Value of the "date" extra, shown in tvAbnormalTime; null if the extra was not supplied.
     */
    String date;
    /**
     * Value of the "id" extra, read once in onCreate and sent as the "id" parameter when the user
     * commits.
     */
    String id;

    @Override
    public void showResult(String result) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abnormal_apply);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout and the lines below use them.
        ButterKnife.bind(this);
        setTextviewDrawable(R.mipmap.img_back, tvLeft, DrawableEnum.LEFT);
        date = getIntent().getStringExtra("date");
        id = getIntent().getStringExtra("id");
        tvAbnormalTime.setText(date);
    }

    @Override
    protected AbnormalApplyPresenter createPresenter() {
        return new AbnormalApplyPresenter(this, this);
    }


    /**
     * Builds a POST carrying the id and the current text of editRemarks (an empty string if
     * nothing was typed), parsed as BaseModel. The message is toasted for ok and not-ok replies
     * alike, but finish runs only on ok, so a rejected remark stays on screen for editing and
     * resending.
     */
    private void exceptionPost(String id) {
        ApiBuilder builder = new ApiBuilder("app/teacher/clock/declareException").Params("id", id)
                .Params("context", editRemarks.getText().toString()).setaClass(BaseModel.class);
        RetrofitManager.getInstance().post(builder, new CallBack<BaseModel>() {

            @Override
            public void onSuccess(Call<ResponseBody> call, BaseModel baseModel) {
                showToast(baseModel.getMessage());
                if (baseModel.isOk()) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    /**
     * Commit tap, bound to tv_commit; sends the id captured in onCreate.
     */
    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        exceptionPost(id);
    }

}
