/*
 * Inflates layout_empty_view without a parent, so the layout_ attributes on its root are not
 * applied.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.view;

import android.app.Activity;
import android.view.View;

import com.melmelin.huanggangmiddleschoolparent.R;

//列表无数据时显示的空布局
public class EmptyView {

    public static View getEmptyView(Activity activity) {
        return activity.getLayoutInflater().inflate(R.layout.layout_empty_view, null);
    }
}
