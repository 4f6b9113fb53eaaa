package com.melmelin.huanggangmiddleschoolparent.network.enums;

public enum DrawableEnum {

    /**左边图标*/
    LEFT,
    /**右边图标*/
    RIGHT,
    /**顶部图标*/
    TOP,
    /**底部图标*/
    BOTTOM
}
