/*
 * Looks up tabLayout and viewPager under the given root, by default the window's decor view, and
 * stores them on StudentLeaveActivity; a missing view makes the lookup throw. unbind clears both
 * fields and refuses a second call by throwing.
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

public class StudentLeaveActivity_ViewBinding implements Unbinder {
  private StudentLeaveActivity target;

  @UiThread
  public StudentLeaveActivity_ViewBinding(StudentLeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentLeaveActivity_ViewBinding(StudentLeaveActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentLeaveActivity target = this.target;
    // target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
