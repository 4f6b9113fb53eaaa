/*
 * Immutable holder for one item's display settings: an image resource id, two visibility flags and
 * a colour resource id. There are no setters, so all four values are fixed by the constructor.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity;

public class HomeItemviewEntity {
    private int imgResId;
    private boolean isShowPushTime;
    private boolean isShowNum;
    private int colorResId;//标题背景颜色

    /**
     * Stores the arguments as given, with no check that the ids refer to real resources.
     */
    public HomeItemviewEntity(int imgResId, boolean isShowPushTime, boolean isShowNum, int colorResId) {
        this.imgResId = imgResId;
        this.isShowPushTime = isShowPushTime;
        this.isShowNum = isShowNum;
        this.colorResId = colorResId;
    }

    public int getImgResId() {
        return imgResId;
    }

    public boolean isShowPushTime() {
        return isShowPushTime;
    }

    public boolean isShowNum() {
        return isShowNum;
    }

    public int getColorResId() {
        return colorResId;
    }
}
