/*
 * Shows teacher comment entries in item_comment rows: the student's photo, name, student id and a
 * count. It also shows a check mark whose visibility and state come from isSelect.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.TeacherCommentModel;
import com.melmelin.huanggangmiddleschoolparent.network.utils.GlideUtils;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<TeacherCommentModel.ResultBean, BaseViewHolder> {
    public CommentAdapter(List<TeacherCommentModel.ResultBean> mDatas) {
        super(R.layout.item_comment, mDatas);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherCommentModel.ResultBean item) {
        GlideUtils.loadImage(mContext, item.getPhoto(), (ImageView) helper.getView(R.id.iv_header));
        helper.setText(R.id.tv_name, item.getName());
        // Appending "" makes the value text, so a numeric id or count is never taken as a string
        // resource id by setText's int overload.
        helper.setText(R.id.tv_no, item.getStudentId()+"");
        helper.setText(R.id.tv_num, item.getNum()+"");

        // An empty isSelect hides the check button. "1" shows it checked, and any other value
        // shows it unchecked.
        if (TextUtils.isEmpty(item.getIsSelect())) {
            helper.setGone(R.id.btn_check, false);
        } else {
            helper.setGone(R.id.btn_check, true);
            if ("1".equals(item.getIsSelect())) {
                helper.setImageDrawable(R.id.btn_check, mContext.getResources().getDrawable(R.mipmap.img_checked_true));
            } else {
                helper.setImageDrawable(R.id.btn_check, mContext.getResources().getDrawable(R.mipmap.img_checked_false));
            }
        }

    }
}
