/*
 * Lists campus bulletins, showing each entry's title and its creation time converted to display
 * text by DateUtils.converTime. It uses whatever layout id the caller supplies, which must contain
 * tv_title and tv_time.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.CampusModel;
import com.melmelin.huanggangmiddleschoolparent.network.utils.DateUtils;

import java.util.List;

public class CampusBulletinAdapter extends BaseQuickAdapter<CampusModel.ResultBean, BaseViewHolder> {

    public CampusBulletinAdapter(int layoutResId, List<CampusModel.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CampusModel.ResultBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, DateUtils.converTime(item.getCreateTime(), ""));
    }
}
