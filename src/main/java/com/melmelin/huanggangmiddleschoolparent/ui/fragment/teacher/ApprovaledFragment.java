/*
 * Counterpart to ApprovalFragment, using the same layout and endpoint but showing those who have
 * reviewed the homework item. It posts the intent's "id" extra; on success it fills the list from
 * the reviewed entries and the count view from their number, and on a failed result it shows the
 * server message as a toast. Unlike ApprovalFragment it leaves the label and count colour as the
 * layout sets them.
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

public class ApprovaledFragment extends BaseActionBarFragment {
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
                if (response.isOk()){
                    // A new adapter is built for each response, so a repeat load replaces the list
                    // rather than adding to it.
                    ApprovalAdapter adapter=new ApprovalAdapter(response.getResult().getIsReviewList());
                    rcView.setAdapter(adapter);
                    // Concatenating with "" makes a string and avoids the int overload of setText,
                    // which expects a resource id.
                    tvNum.setText(""+response.getResult().getIsReview());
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
