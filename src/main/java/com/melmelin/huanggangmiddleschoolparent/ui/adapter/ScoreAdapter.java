/*
 * Renders a striped score table from per-subject statistics. Each row holds the subject name, its
 * highest score and its mean score, and both scores are suffixed with 分.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.ZongjieModel;

import java.util.List;

public class ScoreAdapter extends BaseQuickAdapter<ZongjieModel.ResultBean.StatisticsScoreBean, BaseViewHolder> {
    public ScoreAdapter(int layoutResId, List<ZongjieModel.ResultBean.StatisticsScoreBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZongjieModel.ResultBean.StatisticsScoreBean item) {
        helper.setText(R.id.tv_subject, item.getName());
        // Scores are concatenated in their string form, so a value of 95.5 shows as "95.5分".
        helper.setText(R.id.tv_highest_score, item.getMaxScore() + "分");
        helper.setText(R.id.tv_mean_score, item.getAvgScore() + "分");
        // Rows at layout position 1 and beyond get colorPrimary score text. Row 0 keeps the
        // layout's own text colour, which sets it apart from the rows below.
        if (helper.getLayoutPosition() > 0) {
            helper.setTextColor(R.id.tv_highest_score, mContext.getResources().getColor(R.color.colorPrimary));
            helper.setTextColor(R.id.tv_mean_score, mContext.getResources().getColor(R.color.colorPrimary));
        }
        // Backgrounds alternate by layout position: even rows (0, 2, 4) get red_ffeceb and odd
        // rows get white. Both branches set all three cells, so a recycled view always takes its
        // new stripe.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.setBackgroundColor(R.id.tv_subject, mContext.getResources().getColor(R.color.red_ffeceb));
            helper.setBackgroundColor(R.id.tv_highest_score, mContext.getResources().getColor(R.color.red_ffeceb));
            helper.setBackgroundColor(R.id.tv_mean_score, mContext.getResources().getColor(R.color.red_ffeceb));
        } else {
            helper.setBackgroundColor(R.id.tv_subject, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.tv_highest_score, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.tv_mean_score, mContext.getResources().getColor(R.color.white));
        }
    }
}
