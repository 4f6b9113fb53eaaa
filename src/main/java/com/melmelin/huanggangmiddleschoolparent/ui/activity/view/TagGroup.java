/*
 * Lays out string tags as rounded chips that wrap onto new rows, and in CHECKABLE mode lets the
 * user toggle each chip. setTags rebuilds the children. onMeasure measures them and runs place
 * without positioning anything to get the height, and onLayout then runs place again to position
 * them. A single density-based gap drives the spacing, the chip padding, the corner radius and the
 * stroke width, while each TagView keeps its own checked flag, which getCheckedTagViews reads
 * back.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmelin.huanggangmiddleschoolparent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签组，自动换行。CHECKABLE模式下点击标签切换选中状态（先回调监听，再切换）
 */
public class TagGroup extends ViewGroup {
    private Mode mode;
    private OnTagClickListener onTagClickListener;
    private int gap;

    public enum Mode {CHECKABLE}

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The value is 8 dp truncated to whole pixels, so at density 2.75 the gap is 22 px and at
        // density 1.5 it is 12 px.
        gap = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /**
     * Old chips are discarded, so any checked state is lost. A null list throws on the for-each.
     */
    public void setTags(List<String> tags) {
        removeAllViews();
        for (String tag : tags) {
            addView(new TagView(getContext(), tag));
        }
    }

    /**
     * Every child is cast to TagView, so only chips added by setTags may live in this group.
     */
    public List<TagView> getCheckedTagViews() {
        List<TagView> checked = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            TagView tagView = (TagView) getChildAt(i);
            if (tagView.checked) {
                checked.add(tagView);
            }
        }
        return checked;
    }

    //摆放标签，返回总高度；layout为false时只计算
    private int place(int width, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // A chip wraps only when its row already holds one, so a chip wider than the row sits
            // alone instead of after an empty row. Example with width 300, no padding, gap 16 and
            // chips 120 wide: the first chip sits at x=0, the second at 136 and ends at 256, and
            // the third would start at 272 and end at 392 > 300, so it moves to x=0 on the next
            // row.
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + gap;
            lineHeight = Math.max(lineHeight, h);
        }
        // The height is the last row's top plus its tallest chip plus bottom padding. With no
        // children it is just top plus bottom padding.
        return y + lineHeight + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Children may use the group's width less padding and any height they need, so a long tag
        // grows taller rather than wider than the group.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The width is always the full spec size, even for wrap_content. The computed height is
        // limited by resolveSize to what the parent allows.
        setMeasuredDimension(width, resolveSize(place(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs with the final width so the positions match the row breaks counted in onMeasure.
        place(r - l, true);
    }

    public class TagView extends TextView {
        private boolean checked;

        public TagView(Context context, final String tag) {
            super(context);
            // With a gap of 22 this gives 11 px of padding top and bottom and 33 px left and
            // right.
            int padding = gap / 2;
            setText(tag);
            setGravity(Gravity.CENTER);
            setPadding(padding * 3, padding, padding * 3, padding);
            // The listener runs before the toggle, so it sees the old checked state. Outside
            // CHECKABLE mode, including a null mode, a click never toggles.
            setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tag);
                }
                if (mode == Mode.CHECKABLE) {
                    setChecked(!checked);
                }
            });
            // The flag already defaults to false, but the unchecked background and text colour are
            // only applied by this call.
            setChecked(false);
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
            int color = ContextCompat.getColor(getContext(), R.color.colorPrimary);
            GradientDrawable background = new GradientDrawable();
            // At a gap of 22 the corners round by 44 px and the stroke is 1 + 22/8 = 3 px. A new
            // drawable is built on every toggle.
            background.setCornerRadius(gap * 2);
            background.setStroke(1 + gap / 8, checked ? color : Color.LTGRAY);
            background.setColor(checked ? color : Color.WHITE);
            setBackgroundDrawable(background);
            setTextColor(checked ? Color.WHITE : Color.DKGRAY);
        }
    }
}
