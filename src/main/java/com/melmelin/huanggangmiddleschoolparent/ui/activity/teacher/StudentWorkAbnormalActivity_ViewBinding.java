/*
 * Looks up tabLayout and viewPager under the given root, by default the window's decor view, and
 * stores them on StudentWorkAbnormalActivity; a view missing from the layout makes the lookup
 * throw. unbind nulls both fields once.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class StudentWorkAbnormalActivity_ViewBinding implements Unbinder {
  private StudentWorkAbnormalActivity target;

  @UiThread
  public StudentWorkAbnormalActivity_ViewBinding(StudentWorkAbnormalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentWorkAbnormalActivity_ViewBinding(StudentWorkAbnormalActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentWorkAbnormalActivity target = this.target;
    // target is nulled just after this check, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
