/*
 * Fills a teacher-side attendance row for each ClassManagementEntity: student id, name, push time,
 * a colored status label and the photo. The status code picks both the label text and its color.
 * remark feeds the time column, and for status 0 it also becomes the label.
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

/**
 * 教师端 考勤管理数据适配器
 */
public class ClassManagementAdapter extends BaseQuickAdapter<ClassManagementEntity,BaseViewHolder>{


    /**
     * The layout id comes from the caller, so that layout must contain tv_student_id, tv_name,
     * tv_push_time, tv_work_state and iv_picture.
     */
    public ClassManagementAdapter(int layoutResId, List<ClassManagementEntity> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ClassManagementEntity item) {
        if (item != null) {
            helper.setText(R.id.tv_student_id, item.getStudentId());
            helper.setText(R.id.tv_name, item.getStudentName());

            // The push time is shown only when remark is non-null; a null remark shows no time. The
            // remark 未捕捉到人脸信息 shows dashes instead of a time.
            if (item.getRemark() != null) {
                // Only this exact remark text triggers the dashes. Any other non-null remark shows
                // the formatted time.
                if (item.getRemark().equals("未捕捉到人脸信息")){
                    helper.setText(R.id.tv_push_time, "- -:- -");
                }else {
                    helper.setText(R.id.tv_push_time, DateUtils.getDateStringFormatM(item.getTime()));

                }
            } else {
                helper.setText(R.id.tv_push_time, "");
            }
            // The label stays "---" when status is null or empty, and those rows show it in black.
            String status = "---";
            if (item.getStatus()!=null){

                if (item.getStatus().equals("")){
                    helper.setTextColor(R.id.tv_work_state,mContext.getResources().getColor(R.color.black));

                }else if (item.getStatus().equals("0")){
                    // For status 0 the remark itself becomes the label text.
                    status = item.getRemark();
                    helper.setTextColor(R.id.tv_work_state,mContext.getResources().getColor(R.color.classclor0));

                    //正常
                }else if (item.getStatus().equals("1")){
                    helper.setTextColor(R.id.tv_work_state,mContext.getResources().getColor(R.color.classclor1));
                    status = "正常";

                    //异常已处理
                }else if (item.getStatus().equals("3")){
                    helper.setTextColor(R.id.tv_work_state,mContext.getResources().getColor(R.color.classclor3));
                    status = "异常已处理";

                    //放假
                }else if(item.getStatus().equals("4")){
                    helper.setTextColor(R.id.tv_work_state,mContext.getResources().getColor(R.color.classclor4));
                    status = "放假";

                    //请假
                }else {
                    // Any code other than empty, 0, 1, 3 or 4, including 2, is shown as leave.
                    helper.setTextColor(R.id.tv_work_state,mContext.getResources().getColor(R.color.classclor2));
                    status = "请假";
                }
            }else {
                helper.setTextColor(R.id.tv_work_state,mContext.getResources().getColor(R.color.black));

            }

            helper.setText(R.id.tv_work_state, status);
            // The photo is loaded on every bind, whatever the status.
            GlideUtils.loadImage(mContext, item.getPhoto(), (ImageView) helper.getView(R.id.iv_picture));
        }

    }
}
