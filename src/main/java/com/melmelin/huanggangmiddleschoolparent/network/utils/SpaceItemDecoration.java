/*
 * Sets RecyclerView item offsets for a grid with a given column count: a top gap between rows, a
 * small bottom inset on the last row, and left and right insets split so that every column's pair
 * adds up to the same total. getItemOffsets first shifts the position and count past an optional
 * header and footer, then applies isFirstRow and isLastRow, then the column split.
 */
package com.melmelin.huanggangmiddleschoolparent.network.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView间距/分割线
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Integer.MAX_VALUE stands for having no column count: every index is below it, so isFirstRow
     * is always true, and getItemOffsets skips the horizontal insets.
     */
    private static final int DEFAULT_COLUMN = Integer.MAX_VALUE;
    private int space;
    private int column;
    private boolean isHeader = false;
    private boolean isFooter = false;
    /**
     * 第一列是否添加左间距
     */
    private boolean isAddLeft = false;
    /**
     * 最后一列是否添加右间距
     */
    private boolean isAddRight = false;

    /**
     * @param space 间距
     */
    public SpaceItemDecoration(int space) {
        this(space, DEFAULT_COLUMN, false, false);
    }

    /**
     * @param space  间距
     * @param column 列数
     */
    public SpaceItemDecoration(int space, int column) {
        this(space, column, false, false);
    }

    /**
     * @param space    间距
     * @param column   列数
     * @param isHeader 是否包含头部
     */
    public SpaceItemDecoration(int space, int column, boolean isHeader) {
        this(space, column, isHeader, false);
    }

    /**
     * @param space    间距
     * @param column   列数
     * @param isHeader 是否包含头部
     * @param isFooter 是否包含底部
     */
    public SpaceItemDecoration(int space, int column, boolean isHeader, boolean isFooter) {
        this(space, column, isHeader, isFooter, false, false);
    }

    /**
     * @param space      间距
     * @param column     列数
     * @param isHeader   是否包含头部
     * @param isFooter   是否包含底部
     * @param isAddLeft  第一列是否添加左间距
     * @param isAddRight 最后一列是否添加右间距
     */
    public SpaceItemDecoration(int space, int column, boolean isHeader, boolean isFooter, boolean isAddLeft, boolean isAddRight) {
        this.space = space;
        this.column = column;
        this.isHeader = isHeader;
        this.isFooter = isFooter;
        this.isAddLeft = isAddLeft;
        this.isAddRight = isAddRight;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item starts with space above it; the first row resets this to 0 below, so the gap
        // only appears between rows.
        rect.top = space;
        int index = parent.getChildLayoutPosition(view);
        int count = state.getItemCount();
        if (isHeader) {
            // Subtracting the header from both index and count makes the first content item index
            // 0; a footer only shortens count.
            index--;
            count--;
        }
        if (isFooter) {
            count--;
        }
        if (isFirstRow(index)) {
            rect.top = 0;
        }
        if (isLastRow(index, count)) {
            // A fixed 5 px bottom inset, regardless of space.
            rect.bottom = 5;
        }
        if (column == DEFAULT_COLUMN) {
            return;
        }
        //防止左右边间距相加后不等于左右应有的间距
        float offset = (space * (column - 1) * 1f / column);
        if (isAddLeft && index % column == 0) {
            //如果当前列是最左边，则左间距等于space
            rect.left = space;
        } else {
            //如果当前列不是最左边，则左间距等于 (index%column) * (space-offset)
            rect.left = (int) ((index % column) * (space - offset));
        }
        // For the last column the computed right inset is zero in exact arithmetic; the int cast
        // turns the small float remainder into 0 so this test matches it.
        if (isAddRight && ((int) (offset - (index % column) * (space - offset)) == 0)) {
            //如果当前列是最右边，则右间距等于space
            rect.right = space;
        } else {
            //如果当前列不是最右边，则右间距为 offset - (index % column) * (space - offset)
            rect.right = (int) (offset - (index % column) * (space - offset));
        }
    }

    boolean isFirstRow(int index) {
        return index < column;
    }

    /**
     * Example with count 10 and column 3: true for indices 7, 8 and 9.
     */
    boolean isLastRow(int index, int count) {
        return (count - index) <= column;
    }

    boolean isFirstColumn(int index) {
        return index % column == 0;
    }

    boolean isSecondColumn(int index) {
        return isFirstColumn(index - 1);
    }

    boolean isEndColumn(int index) {
        return isFirstColumn(index + 1);
    }

    /**
     * Each column test shifts the index and reuses isFirstColumn: an end column means the next
     * index starts a row, and a near-end column means the index after that does.
     */
    boolean isNearEndColumn(int index) {
        return isEndColumn(index + 1);
    }

}
