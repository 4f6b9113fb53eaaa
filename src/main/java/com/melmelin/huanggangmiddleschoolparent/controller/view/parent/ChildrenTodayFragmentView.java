/*
 * Marker view interface that declares nothing beyond BaseView's methods.
 */
package com.melmelin.huanggangmiddleschoolparent.controller.view.parent;

import com.melmelin.huanggangmiddleschoolparent.network.base.BaseView;

public interface ChildrenTodayFragmentView  extends BaseView {
}
