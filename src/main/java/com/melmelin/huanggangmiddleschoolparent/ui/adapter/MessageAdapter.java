/*
 * Binds message entries to a caller-given layout: an icon picked by message type, the content
 * text, and the creation time formatted by DateUtils.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.MessageModel;
import com.melmelin.huanggangmiddleschoolparent.network.utils.DateUtils;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageModel.ResultBean, BaseViewHolder> {
    /**
     * Icons are indexed by the parsed type: "0" gives img_share, "1" img_arrival_notice and "2"
     * img_job_notification.
     */
    private int[] drawble = new int[]{R.mipmap.img_share, R.mipmap.img_arrival_notice, R.mipmap.img_job_notification};

    public MessageAdapter(int layoutResId, List<MessageModel.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel.ResultBean item) {
        // getType must be a decimal string from 0 to 2. A non-numeric value throws
        // NumberFormatException, and any other number falls outside the array.
        helper.setImageResource(R.id.iv_type,drawble[Integer.parseInt(item.getType())]);
        helper.setText(R.id.tv_title,item.getContent());
        helper.setText(R.id.tv_time, DateUtils.getDateStringFormatM(item.getCreateTime()));
    }
}
