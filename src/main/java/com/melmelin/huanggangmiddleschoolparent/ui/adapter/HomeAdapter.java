/*
 * Binds the home screen's card list from item_home and styles each card by its row position, not
 * by the bound item's data. Constant.idType picks one of two card sets. When it is 0, positions 1,
 * 2 and 3 each get their own card and every other position gets the report card. Otherwise
 * positions 1 and 2 are distinct and all others get the report card. Every branch sets the title
 * image, background, link colour, description and tv_date visibility, so a recycled row carries
 * nothing over from its last position.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.HomeModel;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeModel.ResultBean, BaseViewHolder> {


    /**
     * The layout is fixed to item_home, and dataList goes to the base adapter, which decides how
     * many cards are bound.
     */
    public HomeAdapter(List<HomeModel.ResultBean> dataList) {
        super(R.layout.item_home, dataList);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel.ResultBean item) {
        // Constant.idType is read on every bind, so a change only affects rows bound afterwards.
        // Rows already on screen keep their old styling until the adapter is told to rebind them.
        if (Constant.idType == 0) {
            // getAdapterPosition counts every row the adapter holds. A row at position 0 therefore
            // falls to the final else and shows the report card, and so does any position from 4
            // up.
            if (helper.getAdapterPosition() == 1) {
                helper.setImageResource(R.id.iv_title, R.mipmap.img_student_work_abnormal);
                helper.setImageResource(R.id.iv_bg, R.mipmap.img_student_work_abnormal_bg);
                helper.setTextColor(R.id.tv_look_content, mContext.getResources().getColor(R.color.yellow_ee7600));
                helper.setText(R.id.tv_desc, "实时了解学生每日情况");
                // setGone's flag means visible: only the first card shows tv_date. The other
                // branches hide it again, because a recycled view would otherwise stay shown.
                helper.setGone(R.id.tv_date, true);
            } else if (helper.getAdapterPosition() == 2) {
                helper.setImageResource(R.id.iv_title, R.mipmap.img_student_leave);
                helper.setImageResource(R.id.iv_bg, R.mipmap.img_student_leave_bg);
                helper.setTextColor(R.id.tv_look_content, mContext.getResources().getColor(R.color.yellow_f2bc00));
                helper.setText(R.id.tv_desc, "了解学生动向");
                helper.setGone(R.id.tv_date, false);
            } else if (helper.getAdapterPosition() == 3) {
                helper.setImageResource(R.id.iv_title, R.mipmap.img_homework);
                helper.setImageResource(R.id.iv_bg, R.mipmap.img_homework_bg);
                helper.setTextColor(R.id.tv_look_content, mContext.getResources().getColor(R.color.blue_005aea));
                helper.setText(R.id.tv_desc, "上课认真听，下课认真练");
                helper.setGone(R.id.tv_date, false);
            } else {
                helper.setImageResource(R.id.iv_title, R.mipmap.img_report);
                helper.setImageResource(R.id.iv_bg, R.mipmap.img_report_bg);
                helper.setTextColor(R.id.tv_look_content, mContext.getResources().getColor(R.color.yellow_f2bc00));
                helper.setText(R.id.tv_desc, "一学期总结之际");
                helper.setGone(R.id.tv_date, false);
            }
        } else {
            // With any other idType the set has three cards. Position 1 is the yellow_ee7600 card
            // with tv_date shown, position 2 reuses the homework card, and the rest reuse the
            // report card.
            if (helper.getAdapterPosition() == 1) {
                helper.setImageResource(R.id.iv_title, R.mipmap.img_children_today);
                helper.setImageResource(R.id.iv_bg, R.mipmap.img_children_today_bg);
                helper.setTextColor(R.id.tv_look_content, mContext.getResources().getColor(R.color.yellow_ee7600));
                helper.setText(R.id.tv_desc, "实时了解学生每日情况");
                helper.setGone(R.id.tv_date, true);
            } else if (helper.getAdapterPosition() == 2) {
                helper.setImageResource(R.id.iv_title, R.mipmap.img_homework);
                helper.setImageResource(R.id.iv_bg, R.mipmap.img_homework_bg);
                helper.setTextColor(R.id.tv_look_content, mContext.getResources().getColor(R.color.blue_005aea));
                helper.setText(R.id.tv_desc, "上课认真听，下课认真练");
                helper.setGone(R.id.tv_date, false);
            } else {
                helper.setImageResource(R.id.iv_title, R.mipmap.img_report);
                helper.setImageResource(R.id.iv_bg, R.mipmap.img_report_bg);
                helper.setTextColor(R.id.tv_look_content, mContext.getResources().getColor(R.color.yellow_f2bc00));
                helper.setText(R.id.tv_desc, "一学期总结之际");
                helper.setGone(R.id.tv_date, false);
            }
        }
    }


}
