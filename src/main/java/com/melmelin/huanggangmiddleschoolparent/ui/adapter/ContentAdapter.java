/*
 * Binds each forum post (ForumContentModel.ResultBean) to one item_forum_content row through
 * BaseQuickAdapter, which calls convert once per visible row. convert fills the avatar, name,
 * title and body, picks the like icon from the post's like flag, and feeds the comma-separated
 * image names to a NineGridlayout. A tap on a grid image opens a full-screen PictureSelector
 * preview. The adapter's context must be a FragmentActivity for that preview to open.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import android.graphics.drawable.Drawable;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.ForumContentModel;
import com.melmelin.huanggangmiddleschoolparent.network.utils.DateUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.GlideUtils;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.NineGridlayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 论坛内容adapter
 */
public class ContentAdapter extends BaseQuickAdapter<ForumContentModel.ResultBean, BaseViewHolder> {

    /**
     * Every row uses the single item_forum_content layout, and the list is handed straight to
     * BaseQuickAdapter.
     */
    public ContentAdapter(List<ForumContentModel.ResultBean> data) {
        super(R.layout.item_forum_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumContentModel.ResultBean item) {
        GlideUtils.loadImage(mContext,item.getPhoto(), (ImageView) helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_content,item.getContent());
        TextView tvFabulous= (TextView) helper.getView(R.id.tv_fabulous);
        // A like flag equal to "1" selects the img_fabulous_forum_n icon; any other value, null
        // included, selects img_fabulous_forum.
        if ("1".equals(item.getGiveALike())){
            Drawable drawable=mContext.getResources().getDrawable(R.mipmap.img_fabulous_forum_n);
            // setCompoundDrawables draws a drawable only within bounds that are already set, so
            // the bounds are sized to the drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFabulous.setCompoundDrawables(drawable, null, null, null);
        }else {
            Drawable drawable=mContext.getResources().getDrawable(R.mipmap.img_fabulous_forum);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFabulous.setCompoundDrawables(drawable, null, null, null);
        }
        helper.setText(R.id.tv_fabulous,""+item.getPraiseNum());

        NineGridlayout imageView = (NineGridlayout)helper.getView(R.id.ng_image);
        // Taps on the like area are not handled here; BaseQuickAdapter passes them to its
        // item-child click listener.
        helper.addOnClickListener(R.id.rl_fabulous);
        if (!TextUtils.isEmpty(item.getImages())&&item.getImages().split(",").length > 0){
            imageView.setImagesData(Arrays.asList(item.getImages().split(",")));
            imageView.setClickImg(new NineGridlayout.clickImg() {
                @Override
                public void click(int pos) {
                    List<LocalMedia> picList = new ArrayList<>();
                    for (String image : item.getImages().split(",")) {
                        LocalMedia localMedia = new LocalMedia();
                        // Each stored name gets Constant.imgBaseUrl in front, so "a.jpg,b.jpg"
                        // becomes two preview entries in list order, and the preview opens at the
                        // pos the grid reports.
                        localMedia.setPath(Constant.imgBaseUrl + image);
                        localMedia.setPosition(0);
                        picList.add(localMedia);
                    }
                    // The cast throws ClassCastException unless the adapter's context is a
                    // FragmentActivity.
                    PictureSelector.create((FragmentActivity) mContext)
                            .themeStyle(R.style.picture_default_style)
                            .openExternalPreview(pos, picList);
                }
            });

        }else {
            imageView.setImagesData(Arrays.asList("".split(",")));
        }
        // Shows the column name, two spaces, a bar and two spaces, then the creation date as
        // DateUtils.getDateStringFormatM formats it.
        helper.setText(R.id.tv_date,item.getColumnName()+"  |  "+ DateUtils.getDateStringFormatM(item.getCreateDate()));
        helper.setText(R.id.tv_comment,""+item.getCommentNum());
        helper.setText(R.id.tv_fabulous,""+item.getPraiseNum());
    }
}
