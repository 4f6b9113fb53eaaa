/*
 * Lists ListBean entries by name. Each row shows a local photo when a path is set, and switches
 * between an icon and a reset label according to the item's gone flag.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.entity.LoginEntity;
import com.melmelin.huanggangmiddleschoolparent.network.utils.GlideUtils;

import java.util.List;

public class ChildrenAdapter extends BaseQuickAdapter<LoginEntity.ListBean, BaseViewHolder>{
    public ChildrenAdapter(int layoutResId, List<LoginEntity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LoginEntity.ListBean item) {

        holder.setText(R.id.tv_name, item.getName());
        // When isGone is true, the photo icon is hidden and the reset text is shown. Otherwise the
        // icon shows and the text is cleared with null, so recycled rows never keep the other
        // state.
        holder.setVisible(R.id.iv_photo, !item.isGone());
        if (item.isGone()){
            holder.setText(R.id.tv_photo, R.string.reset);
        }else {
            holder.setText(R.id.tv_photo, null);
        }
        // Both branches set visibility explicitly for the same recycling reason. An empty or null
        // path hides the image view entirely.
        if (!TextUtils.isEmpty(item.getPhotoPath())){

            holder.getView(R.id.iv_image).setVisibility(View.VISIBLE);
            GlideUtils.loadLocalImage(mContext, item.getPhotoPath(), (ImageView) holder.getView(R.id.iv_image));
        }else {
            holder.getView(R.id.iv_image).setVisibility(View.GONE);
        }
    }
}
