/*
 * Binds a list of image paths to camera-photo cards, each with an optional caption taken from a
 * parallel titles array. Tapping a card opens a full-screen preview of all the images. Holders get
 * their views through ButterKnife. The preview is launched from the context passed in, which must
 * therefore be a FragmentActivity, or the cast in the click handler fails.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import android.content.Context;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CameraPhotoAdapter extends RecyclerView.Adapter<CameraPhotoAdapter.ItemHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<String> datas;
    private String[] titles;

    public CameraPhotoAdapter(Context mContext, List<String> datas, String[] titles) {
        this.mContext = mContext;
        this.datas = datas;
        this.titles = titles;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = inflater.inflate(R.layout.item_camera, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {

        GlideUtils.loadImage(mContext, datas.get(position), holder.ivBg);
        // Titles are matched to images by index. If the array is shorter, the out-of-range access
        // is caught and the fallback caption is used, so with three images and two titles the
        // third card shows the fallback. A null array gives an empty caption.
        if (titles != null) {
            try {
                holder.tvTitle.setText(titles[position]);
            } catch (Exception e) {
                holder.tvTitle.setText("校内捕捉");
            }
        } else {
            holder.tvTitle.setText("");
        }

        // A new listener is set on each bind, so the captured position always belongs to the item
        // currently bound to this holder.
        holder.ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LocalMedia> selectList = new ArrayList<>();

                // Each path gets the image base URL prefixed, and the preview opens at the tapped
                // index. Tapping the second of three images starts the preview at index 1 of the
                // full list.
                for (String path : datas) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(Constant.imgBaseUrl + path);
                    media.setPosition(0);
                    selectList.add(media);
                }
                PictureSelector.create(((FragmentActivity) mContext))
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position, selectList);
            }
        });

        holder.ivCamera.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {

        // A null list is reported as zero items, so nothing is bound.
        return datas == null ? 0 : datas.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlCamera;
        ImageView ivCamera;
        ImageView ivBg;
        TextView tvTitle;

        public ItemHolder(View itemView) {
            super(itemView);
            // Fills the four view fields through the generated binding class, which requires each
            // view to be present in item_camera.
            ButterKnife.bind(this, itemView);
        }
    }
}
