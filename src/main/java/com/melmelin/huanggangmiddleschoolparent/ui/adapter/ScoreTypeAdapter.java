/*
 * Binds one row per examination type, showing its name and its examination number.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.ZongjieModel;

import java.util.List;

public class ScoreTypeAdapter extends BaseQuickAdapter<ZongjieModel.ResultBean.StatisticsExaminationsBean, BaseViewHolder> {
    public ScoreTypeAdapter(int layoutResId, List<ZongjieModel.ResultBean.StatisticsExaminationsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZongjieModel.ResultBean.StatisticsExaminationsBean item) {
        helper.setText(R.id.item_soretype_name, item.getName())
                .setText(R.id.item_soretype_num, item.getExaminationsNum() + "");
    }
}
