/*
 * Feeds a list of ForumEntity items to a RecyclerView. It chooses among three row layouts (no
 * image, one image, image grid) by view type and binds each layout's views into an inner holder
 * through ButterKnife. onCreateViewHolder inflates the layout for a type, and onBindViewHolder
 * casts the holder back using the same type. It clears the name text and, for grid rows, fills a
 * nested three-column RecyclerView with a CameraPhotoAdapter. Row taps reach the
 * OnItemClickRecyclerViewListener with the bound position.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import android.content.Context;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ForumEntity;
import com.melmelin.huanggangmiddleschoolparent.network.utils.SpaceItemDecoration;
import com.melmelin.huanggangmiddleschoolparent.ui.listener.OnItemClickRecyclerViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校论坛适配器
 */
public class ForumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this list with its argument, which may be null; getItemCount treats
     * null as an empty list.
     */
    private List<ForumEntity> mData = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;
    private OnItemClickRecyclerViewListener listener;

    /**
     * These view-type codes are compared in onCreateViewHolder and onBindViewHolder. Any code
     * other than 0 or 1 is treated as the image-grid type.
     */
    private final int TYPE_NOIMG = 0;
    private final int TYPE_ONEIMG = 1;
    private final int TYPE_ALLIMG = 2;

    /**
     * The inflater is taken from mContext once and reused for every row. listener is not checked
     * here, but every row tap calls it.
     */
    public ForumAdapter(Context mContext, List<ForumEntity> mData, OnItemClickRecyclerViewListener listener) {
        this.mContext = mContext;
        this.mData = mData;
        this.listener = listener;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * The RecyclerView.Adapter default returns 0 for every position, and 0 equals TYPE_NOIMG. This
     * method decides both which holder onCreateViewHolder builds and which class onBindViewHolder
     * casts to.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout and holder chosen here must match the cast made for the same type in
        // onBindViewHolder, or binding throws ClassCastException.
        if (viewType == TYPE_NOIMG) {
            View view = inflater.inflate(R.layout.item_forum_no_img, parent, false);
            return new NoImgHolder(view);
        } else if (viewType == TYPE_ONEIMG) {
            View view = inflater.inflate(R.layout.item_forum_one_img, parent, false);
            return new OneImgHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_forum_all_img, parent, false);
            return new AllImgHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // getItemViewType is asked again here, so it must return the same code for this position
        // as when the holder was created.
        if (getItemViewType(position) == TYPE_NOIMG) {
            ((NoImgHolder) holder).tvName.setText("");
        } else if (getItemViewType(position) == TYPE_ONEIMG) {
            ((OneImgHolder) holder).tvName.setText("");
        } else {
            ((AllImgHolder) holder).tvName.setText("");
            AllImgHolder allImgHolder = ((AllImgHolder) holder);
            // A new GridLayoutManager is set on every bind, so the nested images are laid out in
            // rows of three.
            allImgHolder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            // A recycled holder keeps the decoration it was given on its first bind.
            if (allImgHolder.recyclerView.getItemDecorationCount() == 0) {
                allImgHolder.recyclerView.addItemDecoration(new SpaceItemDecoration(5, 3));
            }
            // The nested grid always gets three entries, each Constant.baseUrl, so it shows three
            // cells whatever the item holds.
            List<String> list = new ArrayList<>();
            list.add(Constant.baseUrl);
            list.add(Constant.baseUrl);
            list.add(Constant.baseUrl);
            // A fresh CameraPhotoAdapter, with null as its third argument, replaces whatever
            // adapter a recycled grid held.
            CameraPhotoAdapter photoAdapter = new CameraPhotoAdapter(mContext, list, null);
            allImgHolder.recyclerView.setAdapter(photoAdapter);

        }

        // The click handler is replaced on each bind and reports the position captured at that
        // bind. A null listener throws NullPointerException when the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Views of the no-image layout. The fields are package-private because the
     * ForumAdapter$NoImgHolder_ViewBinding class in the same package writes them directly.
     */
    public class NoImgHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time_type)
        TextView tvType;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.rl_share)
        RelativeLayout rlShare;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.rl_comment)
        RelativeLayout rlComment;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.rl_fabulous)
        RelativeLayout rlFabulous;
        @BindView(R.id.tv_fabulous)
        TextView tvFabulous;

        /**
         * ButterKnife.bind has to run in the constructor so that the fields are set before
         * onBindViewHolder reads tvName.
         */
        public NoImgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the same views as NoImgHolder plus ivPicture, which is the single picture of the
     * one-image layout.
     */
    public class OneImgHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time_type)
        TextView tvType;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.rl_share)
        RelativeLayout rlShare;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.rl_comment)
        RelativeLayout rlComment;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.rl_fabulous)
        RelativeLayout rlFabulous;
        @BindView(R.id.tv_fabulous)
        TextView tvFabulous;

        public OneImgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * In place of the body text, this holder keeps a nested RecyclerView, which onBindViewHolder
     * turns into a three-column image grid.
     */
    public class AllImgHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time_type)
        TextView tvType;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerView;
        @BindView(R.id.rl_share)
        RelativeLayout rlShare;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.rl_comment)
        RelativeLayout rlComment;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.rl_fabulous)
        RelativeLayout rlFabulous;
        @BindView(R.id.tv_fabulous)
        TextView tvFabulous;

        public AllImgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
