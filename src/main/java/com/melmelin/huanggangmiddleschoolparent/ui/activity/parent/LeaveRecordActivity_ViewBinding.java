/*
 * Finds the tab layout and view pager by id inside a root view and stores them on the activity;
 * unbind clears both fields and can run only once.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class LeaveRecordActivity_ViewBinding implements Unbinder {
  private LeaveRecordActivity target;

  @UiThread
  public LeaveRecordActivity_ViewBinding(LeaveRecordActivity target) {
    // Defaults the root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveRecordActivity_ViewBinding(LeaveRecordActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated call hits the check above and
    // throws.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
