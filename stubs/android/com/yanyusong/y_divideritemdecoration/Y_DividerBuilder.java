// Stand-in for y_divideritemdecoration's Y_DividerBuilder (com.yanyusong), written from the app's callers.
package com.yanyusong.y_divideritemdecoration;

/**
 * Holds only left and bottom lines, while the library's builder also sets top and right ones.
 */
public class Y_DividerBuilder {
    private Y_Divider.Line left, bottom;

    public Y_DividerBuilder setLeftSideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        left = isHave ? new Y_Divider.Line(color, widthDp, startPaddingDp, endPaddingDp) : null;
        return this;
    }

    public Y_DividerBuilder setBottomSideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        bottom = isHave ? new Y_Divider.Line(color, widthDp, startPaddingDp, endPaddingDp) : null;
        return this;
    }

    public Y_Divider create() {
        return new Y_Divider(left, bottom);
    }
}
