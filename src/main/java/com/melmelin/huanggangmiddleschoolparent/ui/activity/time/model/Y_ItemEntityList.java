/*
 * layouts and items are parallel lists, where index i of each describes the same row, while binds
 * maps a layout id to its binder. The adapter reads all three fields directly.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.time.model;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 多布局列表的数据：每个条目记下它的布局，每种布局一个Y_OnBind
 */
public class Y_ItemEntityList {
    final List<Integer> layouts = new ArrayList<>();
    final List<Object> items = new ArrayList<>();
    final SparseArray<Y_OnBind> binds = new SparseArray<>();

    //clear为true时先清空原有条目
    public Y_ItemEntityList addItems(int layoutRes, List<?> data, boolean clear) {
        if (clear) {
            // Clearing keeps the registered binders.
            layouts.clear();
            items.clear();
        }
        for (Object item : data) {
            layouts.add(layoutRes);
            items.add(item);
        }
        return this;
    }

    public Y_ItemEntityList addOnBind(int layoutRes, Y_OnBind onBind) {
        binds.put(layoutRes, onBind);
        return this;
    }
}
