/*
 * Shows who has not yet reviewed a homework item. It posts the homework id from the hosting
 * activity's intent to the review-info endpoint, then fills the list with the not-reviewed entries
 * and the count view with their number. init looks up the views and sets the label text and count
 * colour before loadData, because the callback writes into those views.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarFragment;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.ApprovalModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.ApprovalAdapter;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ApprovalFragment extends BaseActionBarFragment {
    TextView tvNum;
    TextView tvNumLeft;
    RecyclerView rcView;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_approval;
    }

    @Override
    protected void init(View view) {
        tvNum=view.findViewById(R.id.tv_num);
        tvNumLeft=view.findViewById(R.id.tv_num_left);
        rcView=view.findViewById(R.id.rc_view);
        // For this fragment the label reads "unread count"; the reviewed variant keeps the
        // layout's default text.
        tvNumLeft.setText("未阅人数");
        tvNum.setTextColor(getResources().getColor(R.color.rad));
        loadData();
    }

    private void loadData() {
        ApiBuilder apiBuilder=new ApiBuilder()
                .Url("app/teacher/homework/getReviewInfo")
                .Params("id",getActivity().getIntent().getStringExtra("id"))
                .setaClass(ApprovalModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<ApprovalModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, ApprovalModel response) {
                // When the result is not ok, the server's message from getE is shown as a toast
                // and the list stays as it was.
                if (response.isOk()){
                    ApprovalAdapter adapter=new ApprovalAdapter(response.getResult().getNotReviewList());
                    rcView.setAdapter(adapter);
                    // Prefixing "" turns the count into text; setText with a bare int would be
                    // read as a resource id.
                    tvNum.setText(""+response.getResult().getNotReview());
                }else {
                    showToast(response.getE());
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
