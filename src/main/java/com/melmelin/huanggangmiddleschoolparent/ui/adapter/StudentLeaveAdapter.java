/*
 * Binds student leave entries: the student's name and class, start and end times formatted by
 * DateUtils, and the total duration.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.entity.FindLeaveEntity;
import com.melmelin.huanggangmiddleschoolparent.network.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

public class StudentLeaveAdapter extends BaseQuickAdapter<FindLeaveEntity, BaseViewHolder> {
    public StudentLeaveAdapter(int layoutResId, List<FindLeaveEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindLeaveEntity item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_grade_class, item.getClassName());
        helper.setText(R.id.tv_start_time, DateUtils.getDateStringFormatM(item.getStartTime()));
        helper.setText(R.id.tv_end_time, DateUtils.getDateStringFormatM(item.getEndTime()));
        // totalTime arrives as a string and is shown with exactly one decimal place: "3" shows as
        // "3.0" and "2.46" as "2.5". A null or non-numeric string throws.
        double totalTime = Double.parseDouble(item.getTotalTime());
        DecimalFormat df = new DecimalFormat("0.0");//格式化小数
        helper.setText(R.id.tv_duration, df.format(totalTime));
    }
}
