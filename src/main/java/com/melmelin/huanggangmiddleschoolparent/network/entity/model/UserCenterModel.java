/*
 * Holds one user center menu entry, a drawable resource id, a title and a description, which are
 * set once in the constructor and only read after that.
 */
package com.melmelin.huanggangmiddleschoolparent.network.entity.model;

/**
 * 用途:个人中心菜单
 */
public class UserCenterModel {

    private int imgResId;
    private String title;
    private String describe;

    public UserCenterModel(int imgResId, String title, String describe) {
        this.imgResId = imgResId;
        this.title = title;
        this.describe = describe;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }
}
