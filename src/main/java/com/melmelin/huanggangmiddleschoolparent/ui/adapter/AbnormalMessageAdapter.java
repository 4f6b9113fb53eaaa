/*
 * Renders each ClassManagementEntity as a row with student id, name, check-in time, a colour-coded
 * attendance status, a selector and an avatar. The selector view is registered as a child click
 * target. The owning screen therefore handles taps through the base adapter's child-click
 * listener. It must update the entity's checked flag and refresh the row for the change to show.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ClassManagementEntity;
import com.melmelin.huanggangmiddleschoolparent.network.utils.DateUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.GlideUtils;

import java.util.List;

public class AbnormalMessageAdapter extends BaseQuickAdapter<ClassManagementEntity, BaseViewHolder> {

    public AbnormalMessageAdapter(int layoutResId, List<ClassManagementEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassManagementEntity item) {
        // 设置学号
        helper.setText(R.id.tv_student_id, item.getStudentId());
        // 设置name
        helper.setText(R.id.tv_name, item.getStudentName());
        // 设置打卡时间
        if (item.getRemark().equals("未捕捉到人脸信息")) {
            helper.setText(R.id.tv_push_time, "- -:- -");
        } else {
            helper.setText(R.id.tv_push_time,DateUtils.getDateStringFormatM(item.getTime()));
        }

        // 设置状态
        String status = "";
        // Status codes map to text and colour. "0" shows the remark itself, and "1", "3" and "4"
        // show fixed labels. Any other value, for example "2" or "5", falls to the last branch and
        // shows the leave label.
        if (item.getStatus().equals("0")) {
            helper.setTextColor(R.id.tv_work_state, mContext.getResources().getColor(R.color.classclor0));
            status = item.getRemark();
        } else if (item.getStatus().equals("1")) {
            helper.setTextColor(R.id.tv_work_state, mContext.getResources().getColor(R.color.classclor1));
            status = "正常";
        } else if (item.getStatus().equals("3")) {
            helper.setTextColor(R.id.tv_work_state, mContext.getResources().getColor(R.color.classclor3));
            status = "异常已处理";
        } else if (item.getStatus().equals("4")) {
            helper.setTextColor(R.id.tv_work_state, mContext.getResources().getColor(R.color.classclor4));
            status = "放假";
        }else {
            helper.setTextColor(R.id.tv_work_state, mContext.getResources().getColor(R.color.classclor2));
            status = "请假";
        }
        helper.setText(R.id.tv_work_state, status);

        // 设置选择按钮
        helper.getView(R.id.iv_selector).setSelected(item.isChecked());
        helper.addOnClickListener(R.id.iv_selector);

        // 设置头像
        GlideUtils.loadImage(mContext, item.getPhoto(), (ImageView) helper.getView(R.id.iv_picture));
    }
}
