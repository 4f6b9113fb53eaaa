/*
 * Finds the posts RecyclerView by id in a root view, by default the window's decor view, and
 * stores it on the activity; unbind clears it and throws if the bindings were already cleared.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class MyForumActivity_ViewBinding implements Unbinder {
  private MyForumActivity target;

  @UiThread
  public MyForumActivity_ViewBinding(MyForumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyForumActivity_ViewBinding(MyForumActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or is not a RecyclerView.
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'rcView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyForumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcView = null;
  }
}
