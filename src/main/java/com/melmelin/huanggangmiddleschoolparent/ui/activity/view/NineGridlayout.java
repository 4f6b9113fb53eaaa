/*
 * Lays out up to nine square images, three per row. setImagesData rebuilds the children from a
 * path list, skipping empty paths, and each image reports its position to the clickImg callback.
 * onMeasure and onLayout derive one cell size from the width, so that three cells and two gaps
 * fill the space inside the padding.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.utils.GlideUtils;

import java.io.File;
import java.util.List;

/**
 * 九宫格图片，每行3张，最多9张。"add"显示添加图标，本地文件按本地加载，其余为服务器路径
 */
public class NineGridlayout extends ViewGroup {
    private clickImg clickImg;
    private int gap;

    public interface clickImg {
        void click(int position);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap between cells is 4dp converted to pixels.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setClickImg(clickImg clickImg) {
        this.clickImg = clickImg;
    }

    public void setImagesData(List<String> images) {
        removeAllViews();
        for (String path : images) {
            // Once nine images exist, any further paths are skipped rather than added.
            if (TextUtils.isEmpty(path) || getChildCount() == 9) {
                continue;
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Read before addView, so this is the index among the images shown; skipped empty
            // paths are not counted.
            final int position = getChildCount();
            imageView.setOnClickListener(v -> {
                if (clickImg != null) {
                    clickImg.click(position);
                }
            });
            if ("add".equals(path)) {
                imageView.setImageResource(R.mipmap.img_add_leave);
            } else if (new File(path).exists()) {
                GlideUtils.loadLocalImage(getContext(), path, imageView);
            } else {
                GlideUtils.loadImage(getContext(), path, imageView);
            }
            addView(imageView);
        }
        requestLayout();
    }

    private int cellSize(int width) {
        // For example, width 300 px, no padding and gap 8 give (300 − 16) / 3 = 94 px per cell.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - 2 * gap) / 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Rounds up, so 4 images need 2 rows and 0 images give height 0.
        int rows = (getChildCount() + 2) / 3;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // i % 3 picks the column and i / 3 the row, so image 4 sits in row 1, column 1.
            int left = getPaddingLeft() + (i % 3) * (cell + gap);
            int top = getPaddingTop() + (i / 3) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
