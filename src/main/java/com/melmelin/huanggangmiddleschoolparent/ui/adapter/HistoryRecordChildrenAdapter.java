/*
 * Binds HistoryRecordChildrenEntity records to rows of a layout the caller chooses, through
 * BaseQuickAdapter. For each record, convert reformats the date into a day, a weekday and a third
 * format, and colours the line view by weekday. It then either loads the photos into a
 * NineGridlayout, whose taps open a PictureSelector preview, or clears the grid and shows a
 * no-data text.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import android.support.annotation.LayoutRes;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.entity.HistoryRecordChildrenEntity;
import com.melmelin.huanggangmiddleschoolparent.network.utils.DateUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.ResourcesUtils;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.NineGridlayout;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecordChildrenAdapter extends BaseQuickAdapter<HistoryRecordChildrenEntity, BaseViewHolder> {

    /**
     * The layout must contain ng_view, tv_time, tv_week, tv_time_type, tv_name and line, the ids
     * that convert looks up.
     */
    public HistoryRecordChildrenAdapter(@LayoutRes int layoutResId, @Nullable List<HistoryRecordChildrenEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryRecordChildrenEntity item){
        NineGridlayout imageView = (NineGridlayout)helper.getView(R.id.ng_view);
        // A newline between the date and time parts becomes a space and tabs are removed, so the
        // text can match "yyyy-MM-dd HH:mm:ss". getDate() must not return null.
        String date = item.getDate().replace("\n", " ").replace("\t", "");
        // With no date text, all three date views show "--" and nothing is parsed.
        if (TextUtils.isEmpty(date)){
            helper.setText(R.id.tv_time,"--");
            helper.setText(R.id.tv_week,"--");
            helper.setText(R.id.tv_time_type,"--");
        }else {
            helper.setText(R.id.tv_time, DateUtils.getDateString(date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            helper.setText(R.id.tv_week, DateUtils.getWeek(date, "yyyy-MM-dd HH:mm:ss"));
            helper.setText(R.id.tv_time_type, DateUtils.getDateStringFormatM(date));
        }
        helper.setText(R.id.tv_name,item.getName());
        // The colour is looked up by the weekday text getWeek returns; the map's Integer value
        // is used as a colour resource id.
        helper.setBackgroundColor(R.id.line,mContext.getResources().getColor(ResourcesUtils.getLineColors().get(DateUtils.getWeek(date, "yyyy-MM-dd HH:mm:ss"))));
        // getPhotos() must not return null. The same list feeds the grid and, with
        // Constant.imgBaseUrl in front of each name, the preview.
        if (item.getPhotos().size()>0){
            imageView.setImagesData(item.getPhotos());
            imageView.setClickImg(position ->  {
                List<LocalMedia> picList = new ArrayList<>();
                for (String photo : item.getPhotos()) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(Constant.imgBaseUrl + photo);
                    localMedia.setPosition(0);
                    picList.add(localMedia);
                }
                // Opening the preview at the tapped position requires mContext to be a
                // FragmentActivity.
                PictureSelector.create((FragmentActivity) mContext)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position, picList);

            });
        }else {
            // A recycled row drops the photos it showed before.
            imageView.removeAllViews();
            // This runs after the date views were written, so a row without photos shows this text
            // in tv_time_type in place of the formatted time.
            helper.setText(R.id.tv_time_type,"暂无数据");
        }
    }
}
