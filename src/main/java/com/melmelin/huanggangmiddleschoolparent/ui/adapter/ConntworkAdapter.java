/*
 * Renders one teacher clock-in record per row: a selection check image, a clock-time sentence, the
 * site and a status badge. isLate drives both the badge text and its background through the two
 * private lookups. The badge is hidden for the normal, leave and rest codes. A type of "1"
 * compares the clock time with the off-duty time, and any other type compares it with the on-duty
 * time.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.TearcherClock;
import com.melmelin.huanggangmiddleschoolparent.network.utils.StringUtils;

import java.util.List;

public class ConntworkAdapter extends BaseQuickAdapter<TearcherClock.ResultBean,BaseViewHolder> {
    public ConntworkAdapter(int layoutResId, List<TearcherClock.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TearcherClock.ResultBean item) {
        // Only getXuanyes equal to 1 shows the checked image.
        if (item.getXuanyes()==1) {
            helper.setImageResource(R.id.img_0, R.mipmap.img_checked_true);
        } else {
            helper.setImageResource(R.id.img_0, R.mipmap.img_checked_false);
        }


        // time stays null unless both clockTime and workTime are present. In that case the time
        // line shows no text.
        String time = null;
        if (item.getType().equals("1")) {
            if (item.getWorkTime()!=null && item.getClockTime()!=null){
                time = "打卡时间 "+ StringUtils.gettime(item.getClockTime())+" 下班时间（"+StringUtils.gettime(item.getWorkTime())+"）";
            }
        } else {
            if (item.getWorkTime()!=null && item.getClockTime()!=null){
                time = "打卡时间 "+ StringUtils.gettime(item.getClockTime())+" 上班时间（"+StringUtils.gettime(item.getWorkTime())+"）";
            }
        }
        helper.setText(R.id.tv_am_clock_time,  time);
        helper.setText(R.id.tv_address_am,  item.getSite())
                .setText(R.id.tv_clock_type_am, getStatusString(item.getIsLate()));
        helper.setBackgroundRes(R.id.tv_clock_type_am, getStatusDrawable(item.getIsLate()));

        // Codes 0, 3 and 4 make the badge invisible while keeping its space. So only the yellow
        // codes 1, 2 and 5, and unknown codes, show a badge.
        if (item.getIsLate().equals("0")||item.getIsLate().equals("3")||item.getIsLate().equals("4")){
            helper.setVisible(R.id.tv_clock_type_am, false);
        }else {
            helper.setVisible(R.id.tv_clock_type_am, true);
        }
    }


    /**
     * Maps isLate to the badge background. Unknown codes keep the yellow default, which is the
     * same shape as late, early leave and missed clock-in.
     */
    private int getStatusDrawable(String status) {
        int resId = R.drawable.shape_yellow_fca549_round_5;
        if (status.equals("0")) {//正常
            resId = R.drawable.shape_green_04b936_round_5;
        } else if (status.equals("1")) {//迟到
            resId = R.drawable.shape_yellow_fca549_round_5;
        } else if (status.equals("2")) {//早退
            resId = R.drawable.shape_yellow_fca549_round_5;
        } else if (status.equals("3")) {//请假
            resId = R.drawable.shape_green_04b936_round_5;
        } else if (status.equals("4")) {//休息
            resId = R.drawable.shape_green_04b936_round_5;
        } else if (status.equals("5")) {//缺卡
            resId = R.drawable.shape_yellow_fca549_round_5;
        }
        return resId;
    }

    /**
     * Maps isLate to the badge label. Unknown codes give an empty string, so the badge shows no
     * text.
     */
    private String getStatusString(String status) {
        String str = "";
        if (status.equals("0")) {//正常
            str = "正常";
        } else if (status.equals("1")) {//迟到
            str = "迟到";
        } else if (status.equals("2")) {//早退
            str = "早退";
        } else if (status.equals("3")) {//请假
            str = "请假";
        } else if (status.equals("4")) {//休息
            str = "休息";
        } else if (status.equals("5")) {//缺卡
            str = "缺卡";
        }
        return str;
    }

}
