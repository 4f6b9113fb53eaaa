/*
 * Single callback through which a presenter hands a string result to its view.
 */
package com.melmelin.huanggangmiddleschoolparent.network.base;

/**
 * 所有View的基类
 */
public interface BaseView {
    void showResult(String result);
}
