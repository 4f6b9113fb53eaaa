/*
 * Shows a vertical timeline of clock records, one row per TearcherClock.ResultBean, with the
 * scheduled time, punch time, place, a status word and a photo. The connector lines above and
 * below each row are hidden on the first row and on the row at itemnum - 1, so itemnum must equal
 * the number of rows the caller shows. getStatusString turns the record's isLate code into the
 * status label.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.TearcherClock;
import com.melmelin.huanggangmiddleschoolparent.network.utils.GlideUtils;

import java.util.List;

public class WorkfragmentAdapter extends BaseQuickAdapter<TearcherClock.ResultBean, BaseViewHolder> {


    /**
     * Row count given by the caller; it is only used to find the last row.
     */
    private int itemnum;

    public WorkfragmentAdapter(int layoutResId, @Nullable List<TearcherClock.ResultBean> data, int itemnum) {
        super(layoutResId, data);
        this.itemnum = itemnum;
    }

    @Override
    protected void convert(BaseViewHolder helper, TearcherClock.ResultBean item) {

        TextView line = (TextView) helper.getView(R.id.line);
        TextView line2 = (TextView) helper.getView(R.id.line2);
        // The photo is registered for child clicks so the owner's OnItemChildClickListener can
        // react to taps on it.
        helper.addOnClickListener(R.id.iv_am_clock_photo);
        String timeLabel = "- -:- -";
        if (item.getWorkTime() != null) {
            if (item.getWorkTime().length() > 1) {
                String time;
                // Type "0" labels the time as the start of work; any other type labels it as the
                // end of work.
                if (item.getType().equals("0")) {
                    time = "上班时间:";
                } else {
                    time = "下班时间:";
                }
                // The hour is cut from a value shaped like "yyyy-MM-dd HH:mm:ss": substring(11,
                // length - 6) gives "HH". So "08" gets the morning prefix and anything from 13 up
                // gets the afternoon one; 12 still counts as morning.
                if (Integer.valueOf(item.getWorkTime().substring(11, item.getWorkTime().length() - 6)) < 13) {//计算时间，然后显示上下
                    timeLabel = "上午" + time;
                } else {
                    timeLabel = "下午" + time;
                }
            }
        }
        if (helper.getLayoutPosition() == 0) {
            line.setVisibility(View.INVISIBLE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        if (item.getWorkTime() == null) {
            helper.setText(R.id.tv_goto_work_time, "- -:- -");
        } else if (item.getWorkTime().length() > 1) {
            // On the same shape, substring(10, length - 3) keeps " HH:mm", which follows the
            // morning/afternoon label.
            helper.setText(R.id.tv_goto_work_time, timeLabel + item.getWorkTime().substring(10, item.getWorkTime().length() - 3));
        } else {
            helper.setText(R.id.tv_goto_work_time, "- -:- -");
        }

        if (helper.getLayoutPosition() == itemnum - 1) {
            line2.setVisibility(View.INVISIBLE);
        } else {
            line2.setVisibility(View.VISIBLE);
        }
        // A null value, or one of 10 characters or fewer (a date alone or empty), shows no clock
        // time on the layout's grey background.
        helper.setText(R.id.tv_am_clock_time, "").setBackgroundRes(R.id.tv_goto_work_type, R.color.grey_999);
        // The reset above runs on every bind because rows are recycled. A value longer than 10
        // characters then shows its " HH:mm" part and switches the type view to the rounded
        // drawable.
        if (item.getClockTime() != null) {
            if (item.getClockTime().length() > 10) {
                helper.setText(R.id.tv_am_clock_time, "打卡时间:" + item.getClockTime().substring(10, item.getClockTime().length() - 3));
                helper.setBackgroundRes(R.id.tv_goto_work_type, R.drawable.shape_rect_round_5);
            }
        }

        helper.setText(R.id.tv_place, item.getSite()).setText(R.id.tv_clock_type, getStatusString(item.getIsLate()))
                .setText(R.id.tv_pm_clock_place, item.getSite());
        GlideUtils.loadImage(mContext, item.getPhoto(), (ImageView) helper.getView(R.id.iv_am_clock_photo));

    }

    private String getStatusString(String text) {
        // Maps codes "0" to "5" to normal, late, early leave, leave, rest and missing punch; any
        // other code shows the dash placeholder.
        if (text.equals("0")) {
            return "正常";
        } else if (text.equals("1")) {
            return "迟到";
        } else if (text.equals("2")) {
            return "早退";
        } else if (text.equals("3")) {
            return "请假";
        } else if (text.equals("4")) {
            return "休息";
        } else if (text.equals("5")) {
            return "缺卡";
        } else return "- -:- -";

    }
}
