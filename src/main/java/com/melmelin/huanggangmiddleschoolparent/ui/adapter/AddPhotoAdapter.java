/*
 * Shows a grid of chosen photo paths in which an empty entry acts as the add-photo tile. That
 * entry loads the placeholder image, and every other entry loads its local file.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.utils.GlideUtils;

import java.util.List;

public class AddPhotoAdapter extends BaseQuickAdapter<String, AddPhotoAdapter.ItemHolder> {
    public AddPhotoAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ItemHolder helper, String item) {

        // 隐藏遮罩层
        helper.setVisible(R.id.iv_camera, false);

        // TextUtils.isEmpty treats both null and "" as the add tile.
        if (TextUtils.isEmpty(item)) {

            GlideUtils.loadImage(mContext, R.mipmap.img_add_leave, (ImageView) helper.getView(R.id.iv_bg));
        } else {

            GlideUtils.loadLocalImage(mContext, item, (ImageView) helper.getView(R.id.iv_bg));
        }
    }

    /**
     * Public static with a View constructor, so the base adapter can create instances of this
     * holder type.
     */
    public static class ItemHolder extends BaseViewHolder {

        public ItemHolder(View view) {
            super(view);
        }
    }
}
