/*
 * Renders a sectioned list of WorkTotalEntity rows. Header rows show the section's header text and
 * total date; other rows show the time and type of the wrapped WorkTotalChildEntity. Both layouts
 * come from the caller and must contain the tv_title, tv_time and tv_describe views used here.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.entity.WorkTotalChildEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.WorkTotalEntity;

import java.util.List;

public class WorkTotalAdapter extends BaseSectionQuickAdapter<WorkTotalEntity, BaseViewHolder> {

    public WorkTotalAdapter(int layoutResId, int sectionHeadResId, List<WorkTotalEntity> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, WorkTotalEntity item) {
        helper.setText(R.id.tv_title, item.header);
        helper.setText(R.id.tv_time, item.getTotalDate());
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkTotalEntity item) {
        // Child rows take all their data from the entity's t field.
        final WorkTotalChildEntity childEntity = item.t;
        helper.setText(R.id.tv_time, childEntity.getTime());
        helper.setText(R.id.tv_describe, childEntity.getType());
    }
}
