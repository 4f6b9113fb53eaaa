/*
 * Binds payment history rows to a caller-given layout: the amount in two formats, the payment
 * time, the goods text and the payment channel.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.PayRecordModel;

import java.util.List;

public class PayRecordAdapter extends BaseQuickAdapter<PayRecordModel.ResultBean, BaseViewHolder> {
    public PayRecordAdapter(int layoutResId, List<PayRecordModel.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayRecordModel.ResultBean item) {
        // payMoney is an integer string in hundredths. Because payMoney is a double, the division
        // keeps the fraction: "1250" gives 12.5 and "1200" gives 12.0. A non-numeric value throws.
        double payMoney = Integer.parseInt(item.getPayMoney());
        double money = payMoney / 100;

        // The same amount appears as "￥12.5" in tv_charge and "12.5元" in tv_order. The time loses
        // its last three characters, so payTime needs at least three characters or substring
        // throws.
        helper.setText(R.id.tv_charge, "￥" + money)
                .setText(R.id.tv_order, money + "元")
                .setText(R.id.tv_timedata, item.getPayTime().substring(0,item.getPayTime().length() - 3))
                .setText(R.id.tv_money, item.getGoods());
        // Only an exact, case-sensitive "WX" shows 微信. Any other payType, including "wx", shows
        // 支付宝, and a null payType throws.
        if (item.getPayType().equals("WX")) {
            helper.setText(R.id.tv_model, "微信");
        } else {
            helper.setText(R.id.tv_model, "支付宝");
        }
    }
}
