// Stand-in for y_divideritemdecoration's Y_DividerItemDecoration (com.yanyusong), written from the app's callers.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reserves room for each item's lines (from getDivider of its adapter position) and paints them:
 * the left line along the item's left edge, the bottom line under it, each inset by its paddings.
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final float density;
    private final Paint paint = new Paint();

    public Y_DividerItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public abstract Y_Divider getDivider(int itemPosition);

    private int px(float dp) {
        return dp <= 0 ? 0 : Math.max(1, Math.round(dp * density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider d = getDivider(parent.getChildAdapterPosition(view));
        if (d == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(d.left == null ? 0 : px(d.left.widthDp), 0, 0, d.bottom == null ? 0 : px(d.bottom.widthDp));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Y_Divider d = getDivider(parent.getChildAdapterPosition(child));
            if (d == null) continue;
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            if (d.left != null) {
                paint.setColor(d.left.color);
                c.drawRect(l - px(d.left.widthDp), t + px(d.left.startPaddingDp), l, b - px(d.left.endPaddingDp), paint);
            }
            if (d.bottom != null) {
                paint.setColor(d.bottom.color);
                c.drawRect(l + px(d.bottom.startPaddingDp), b, r - px(d.bottom.endPaddingDp), b + px(d.bottom.widthDp), paint);
            }
        }
    }
}
