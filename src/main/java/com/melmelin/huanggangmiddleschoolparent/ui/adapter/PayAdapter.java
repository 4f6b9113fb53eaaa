/*
 * Binds payable items to a caller-given layout with name, remark and amount. The row background is
 * red and rounded when the item's isxz flag is set, and white otherwise.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.PayModel;

import java.util.List;

public class PayAdapter extends BaseQuickAdapter<PayModel.ResultBean.ValidListBean, BaseViewHolder> {
    public PayAdapter(int layoutResId, List<PayModel.ResultBean.ValidListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayModel.ResultBean.ValidListBean item) {
        // money is in hundredths. Dividing by 100.0 keeps a double, so 1250 shows as "￥:12.5" and
        // 1200 as "￥:12.0".
        double money = item.getMoney();


        helper.setText(R.id.item_pay_time, item.getName())
                .setText(R.id.item_pay_remake, item.getRemake())
                .setText(R.id.item_pay_money, "￥:" + money / 100.0);
        if (item.isIsxz())
            helper.setBackgroundRes(R.id.item_pay_bg, R.drawable.shape_round_red_faeae8_5);
        else
            helper.setBackgroundRes(R.id.item_pay_bg, R.drawable.shape_rect_round_solid_white_5);
    }
}
