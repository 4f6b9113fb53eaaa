/*
 * Binds leave records to the layout the caller supplies: start and end times formatted through
 * DateUtils, plus a status badge chosen from isAudit.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.entity.FindLeaveEntity;
import com.melmelin.huanggangmiddleschoolparent.network.utils.DateUtils;

import java.util.List;

public class LeaveRecordAdapter_p extends BaseQuickAdapter<FindLeaveEntity, BaseViewHolder> {
    public LeaveRecordAdapter_p(int layoutResId, List<FindLeaveEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindLeaveEntity item) {
        helper.setText(R.id.tv_start_time, DateUtils.getDateStringFormatM(item.getStartTime()));
        helper.setText(R.id.tv_end_time, DateUtils.getDateStringFormatM(item.getEndTime()));
        // iv_type is made visible first because a recycled row may have hidden it. isAudit 1 shows
        // the agree badge and 2 shows the reject badge; any other value, such as 0, hides the
        // badge again.
        helper.setVisible(R.id.iv_type,true);
        if (item.getIsAudit() == 1) {
            helper.setImageResource(R.id.iv_type, R.mipmap.img_agree_leave);
        } else if (item.getIsAudit() == 2) {
            helper.setImageResource(R.id.iv_type, R.mipmap.img_reject_leave);
        }else {
            helper.setVisible(R.id.iv_type,false);
        }
    }


}
