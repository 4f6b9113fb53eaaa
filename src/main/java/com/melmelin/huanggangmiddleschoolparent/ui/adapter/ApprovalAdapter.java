/*
 * Lists pending approval entries with the fixed item_approval layout, showing the student's name
 * and the formatted review time.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.ApprovalModel;
import com.melmelin.huanggangmiddleschoolparent.network.utils.DateUtils;

import java.util.List;

public class ApprovalAdapter extends BaseQuickAdapter<ApprovalModel.ResultBean.NotReviewListBean, BaseViewHolder> {

    public ApprovalAdapter(List<ApprovalModel.ResultBean.NotReviewListBean> data) {
        super(R.layout.item_approval, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalModel.ResultBean.NotReviewListBean item) {

        // An empty or null review time is not passed to the formatter. The date is set to an empty
        // string instead, so a recycled row does not keep the previous entry's date.
        if (!TextUtils.isEmpty(item.getReviewTime())){
            helper.setText(R.id.tv_date, DateUtils.getDateStringFormatM(item.getReviewTime()));
        }else {
            helper.setText(R.id.tv_date, "");
        }

        helper.setText(R.id.tv_name, item.getStudentName());

    }
}
