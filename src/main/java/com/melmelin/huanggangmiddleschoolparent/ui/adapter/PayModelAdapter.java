/*
 * Lists payment methods. Each row's content depends only on its layout position, not on the item
 * bound to it.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;

import java.util.List;

public class PayModelAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public PayModelAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Position 0 gets the 微信 icon and label, and every later position gets the 支付宝 one. A list
        // of three rows would show 支付宝 twice.
        if (helper.getLayoutPosition() == 0) {
            helper.setImageResource(R.id.iv_icon, R.mipmap.img_wx);
            helper.setText(R.id.tv_type, "微信");
        } else {
            helper.setImageResource(R.id.iv_icon, R.mipmap.img_alipay);
            helper.setText(R.id.tv_type, "支付宝");
        }
    }
}
