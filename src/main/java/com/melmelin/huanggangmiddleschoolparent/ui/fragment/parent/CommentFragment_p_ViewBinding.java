/*
 * Assigns CommentFragment_p's tabLayout and viewPager from R.id.tablayout and R.id.viewpager in
 * the inflated view. Binding throws if either view is missing or has another type. unbind sets
 * both fields back to null.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class CommentFragment_p_ViewBinding implements Unbinder {
  private CommentFragment_p target;

  public CommentFragment_p_ViewBinding(CommentFragment_p target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CommentFragment_p target = this.target;
    // Guards against a second unbind. Target is cleared on the first call, so a repeat throws
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
