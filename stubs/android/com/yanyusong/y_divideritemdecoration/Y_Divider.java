// Stand-in for y_divideritemdecoration's Y_Divider (com.yanyusong), written from the app's callers.
package com.yanyusong.y_divideritemdecoration;

/** The lines drawn around one item: left and bottom sides, each null when absent. */
public class Y_Divider {
    final Line left, bottom;

    Y_Divider(Line left, Line bottom) {
        this.left = left;
        this.bottom = bottom;
    }

    static class Line {
        final int color;
        final float widthDp, startPaddingDp, endPaddingDp;

        Line(int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            this.color = color;
            this.widthDp = widthDp;
            this.startPaddingDp = startPaddingDp;
            this.endPaddingDp = endPaddingDp;
        }
    }
}
