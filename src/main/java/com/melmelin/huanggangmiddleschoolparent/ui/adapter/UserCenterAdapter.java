/*
 * Binds user-center menu entries, each with an icon, a title and a description taken straight from
 * the model.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.UserCenterModel;

import java.util.List;

public class UserCenterAdapter extends BaseQuickAdapter<UserCenterModel, BaseViewHolder> {


    /**
     * The row layout is always item_user_center, whatever layoutResId the caller passes.
     */
    public UserCenterAdapter(int layoutResId, List<UserCenterModel> data) {
        super(R.layout.item_user_center, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCenterModel item) {

        // getImgResId must return a drawable or mipmap resource id, because it goes straight to
        // setImageResource.
        helper.setImageResource(R.id.iv_type,item.getImgResId());
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_describe,item.getDescribe());
    }
}
