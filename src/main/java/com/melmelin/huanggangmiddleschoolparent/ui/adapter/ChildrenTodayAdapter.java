/*
 * Lists one child's clock records for the day, one row per BusStudentClockBean, followed by a
 * single footer showing the teacher's photo, name and phone. getItemCount adds one slot to the
 * list size. getItemViewType maps every position past the list to type 2, and every position when
 * the list is null or empty. onCreateViewHolder inflates type 2 as the footer and anything else as
 * a record row. A record row shows a status icon and color, the clock time, a period label,
 * warning text and a grid of camera photos. Tapping the footer's call area hands the phone number
 * to the listener.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BusStudentClockBean;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ChildrenTodayEntity;
import com.melmelin.huanggangmiddleschoolparent.network.utils.DateUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.GlideUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.SpaceItemDecoration;
import com.melmelin.huanggangmiddleschoolparent.ui.listener.OnItemClickRecyclerViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 家长端 自己孩子 当天的 打卡信息适配器
 */
public class ChildrenTodayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Records shown as rows. When this is null, only the footer appears.
     */
    private List<BusStudentClockBean> datas;
    /**
     * Receives the footer's phone number through onFooterClick when the call area is tapped.
     */
    private OnItemClickRecyclerViewListener listener;

    /**
     * Supplies the footer's photo, name and phone. It must be non-null whenever the footer binds,
     * because its getters are called directly.
     */
    private ChildrenTodayEntity teacherMsg;


    public ChildrenTodayAdapter(Context context, List<BusStudentClockBean> datas, OnItemClickRecyclerViewListener listener, ChildrenTodayEntity entity) {
        mContext = context;
        this.datas = datas;
        this.listener = listener;
        this.teacherMsg = entity;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Type 0 is a record row and type 2 is the footer. For example, with 3 records, positions 0 to
     * 2 give 0 and position 3 gives 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (datas != null && datas.size() > 0) {

            if (position < datas.size()) {
                return 0;
            } else {
                return 2;
            }
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 2 gets the record layout.
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_children_today_footer, parent, false);
            return new FooterHolder(view);
        }

        View view = inflater.inflate(R.layout.item_children_today, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer's texts and click listener are set again on every bind. The photo loads only
        // when its URL is non-empty.
        if (getItemViewType(position) == 2) {

            if (!TextUtils.isEmpty(teacherMsg.getTeacherPhoto())) {
                GlideUtils.loadRoundImage(mContext, teacherMsg.getTeacherPhoto(), ((FooterHolder) holder).ivHeader);
            }
            ((FooterHolder) holder).tvName.setText(teacherMsg.getTeacherName());
            ((FooterHolder) holder).tvPhone.setText(teacherMsg.getTeacherPhone());
            ((FooterHolder) holder).rlCallPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The phone is read at click time, so the listener gets whatever the entity
                    // holds at the moment of the tap.
                    listener.onFooterClick(teacherMsg.getTeacherPhone());
                }
            });
            return;
        }
        // Only positions below datas.size() reach here, because every later position is the
        // footer. A null element skips the rest of the binding.
        final BusStudentClockBean studentClockBean = datas.get(position);
        if (studentClockBean == null) {
            return;
        }


        ItemHolder itemHolder = (ItemHolder) holder;

        //通过GridLayoutManager管理布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        itemHolder.recyclerView.setLayoutManager(gridLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(5, 3);
        // A recycled row keeps the decoration it was given on its first bind.
        if (itemHolder.recyclerView.getItemDecorationCount() == 0) {
            itemHolder.recyclerView.addItemDecoration(spaceItemDecoration);
        }
        String image = studentClockBean.getImage();
        // Collects the non-empty names taken from image. It stays empty when image is empty, and
        // it is still passed to the photo adapter below.
        List<String> photos = new ArrayList<>();
        if (!TextUtils.isEmpty(image)) {
            itemHolder.tvWarning.setVisibility(View.GONE);
            //全角逗号统一替换为半角逗号后再拆分
            image = image.replace("，", ",");
            // Example: "a.jpg，b.jpg,,c.jpg" becomes "a.jpg,b.jpg,,c.jpg" and splits into four
            // parts. The empty part is dropped, leaving three photos.
            String[] split = image.split(",");
            for (int j = 0; j < split.length; j++) {
                if (!TextUtils.isEmpty(split[j])) {
                    photos.add(split[j]);
                }
            }

            // A string made only of separators, such as ",，", leaves photos empty. The row then
            // falls back to the warning text.
            if (photos.size() <= 0) {
                itemHolder.tvWarning.setVisibility(View.VISIBLE);
                itemHolder.rlWarning.setVisibility(View.VISIBLE);
                // Default reminder text is chosen only when both push and remark are empty, and
                // only for the first two rows: position 0 gets the arrival message and position 1
                // gets the going-home message.
                if (TextUtils.isEmpty(studentClockBean.getPush()) && (TextUtils.isEmpty(studentClockBean.getRemark()))) {
                    if (position == 0) {
                        itemHolder.tvWarning.setText("老师提醒：摄像头没有拍到您的孩子，但已到达学校，请家长知悉！！");
                    } else if (position == 1) {
                        itemHolder.tvWarning.setText("老师提醒：摄像头没有拍到您的孩子，但已放学回家，请家长放心！");
                    }
                }
            }
        } else {
            itemHolder.tvWarning.setVisibility(View.VISIBLE);
            itemHolder.rlWarning.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(studentClockBean.getPush()) && (TextUtils.isEmpty(studentClockBean.getRemark()))) {
                if (position == 0) {
                    itemHolder.tvWarning.setText("老师提醒：摄像头没有拍到您的孩子，但已到达学校，请家长放心！");
                } else if (position == 1) {
                    itemHolder.tvWarning.setText("老师提醒：摄像头没有拍到您的孩子，但已放学回家，请家长放心！");
                }
            }
            // push takes precedence over remark here.
            if (!TextUtils.isEmpty(studentClockBean.getPush())) {
                itemHolder.tvWarning.setText(studentClockBean.getPush());
            } else if (!TextUtils.isEmpty(studentClockBean.getRemark())) {
                itemHolder.tvWarning.setText(studentClockBean.getRemark());
            }
        }

        // Status "1" counts as on time and gets the green tick. "0" is late, and any other value,
        // including null, is abnormal; both of these use orange and the warning icon.
        if (TextUtils.equals(studentClockBean.getStatus(), "1")) {
            itemHolder.ivType.setImageResource(R.mipmap.img_right);
            itemHolder.tv_time_lite.setText("正常");
            itemHolder.tv_time_lite.setTextColor(mContext.getResources().getColor(R.color.grenn_15b249));
            itemHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.grenn_15b249));
        } else if (TextUtils.equals(studentClockBean.getStatus(), "0")) {
            itemHolder.tv_time_lite.setText("迟到");
            itemHolder.tv_time_lite.setTextColor(mContext.getResources().getColor(R.color.yellow_ff8e2b));
            itemHolder.ivType.setImageResource(R.mipmap.img_warning);
            itemHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.yellow_ff8e2b));

        } else {
            itemHolder.tv_time_lite.setText("异常");
            itemHolder.tv_time_lite.setTextColor(mContext.getResources().getColor(R.color.yellow_ff8e2b));
            itemHolder.ivType.setImageResource(R.mipmap.img_warning);
            itemHolder.line.setBackgroundColor(mContext.getResources().getColor(R.color.yellow_ff8e2b));
        }
        if (TextUtils.isEmpty(studentClockBean.getClockTime())) {
            itemHolder.tvTime.setText("--:--");
        } else {
            // clockTime is parsed as yyyy-MM-dd HH:mm:ss and cut down to hours and minutes, so a
            // time of day of 07:42:15 shows as 07:42.
            itemHolder.tvTime.setText(DateUtils.getDateString(studentClockBean.getClockTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
        }

        // This block runs after the image branch and sets tvWarning's final text on every bind.
        // For status 0 or 3 it shows push, or remark when push is empty. Any other status clears
        // the text.
        if ("0".equals(studentClockBean.getStatus()) || "3".equals(studentClockBean.getStatus())) {
            if (TextUtils.isEmpty(studentClockBean.getPush())) {
                itemHolder.tvWarning.setText(studentClockBean.getRemark());
            } else {
                itemHolder.tvWarning.setText(studentClockBean.getPush());
            }
        } else {
            itemHolder.tvWarning.setText("");
        }

        // num indexes this table: 0 gives "--", 1 gives the morning school start, and so on up to
        // 6 for the end of evening study.
        String[] abnormalTime = {"--", "上午上学", "中午放学", "中午上学", "下午放学",
                "晚自习上", "晚自习下"};
        // A null, non-numeric or out-of-range num throws here and is swallowed, leaving tvTimeType
        // unchanged.
        try {
            itemHolder.tvTimeType.setText(abnormalTime[Integer.parseInt(studentClockBean.getNum())]);
        } catch (Exception e) {
        }


        // The photo grid gets an adapter only when cameraPosition is non-empty; otherwise it is
        // emptied. cameraPosition is split on half-width commas only, unlike image.
        if (!TextUtils.isEmpty(studentClockBean.getCameraPosition())) {

            // Photo names come from image, and positions come from cameraPosition, split on ","
            // only. They are handed over as two separate collections.
            CameraPhotoAdapter cameraPhotoAdapter = new CameraPhotoAdapter(mContext, photos, studentClockBean.getCameraPosition().split(","));
            itemHolder.recyclerView.setAdapter(cameraPhotoAdapter);
        } else {
            itemHolder.recyclerView.setAdapter(null);
        }

    }

    @Override
    public int getItemCount() {
        // One extra slot is reserved for the footer, so the count is never below 1. For example, 4
        // records give 5.
        if (datas != null) {
            return datas.size() + 1;
        } else {
            return 1;
        }
    }

    /**
     * Holds a record row's views. The fields are package-visible so the binder can assign them
     * during ButterKnife.bind in the constructor.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        ImageView ivType;
        TextView tvTime;
        TextView tvTimeType;
        TextView line;
        RecyclerView recyclerView;
        RelativeLayout rlWarning;
        TextView tvWarning;
        TextView tv_time_lite;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holds the footer's teacher photo, name, phone text and the tappable call area.
     */
    public class FooterHolder extends RecyclerView.ViewHolder {

        ImageView ivHeader;
        TextView tvName;
        TextView tvPhone;
        RelativeLayout rlCallPhone;

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
