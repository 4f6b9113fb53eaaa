/*
 * Looks up recyclerView under the given root, by default the window's decor view, and stores it on
 * WorkTotalActivity, throwing if the layout lacks it. unbind nulls the field once.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class WorkTotalActivity_ViewBinding implements Unbinder {
  private WorkTotalActivity target;

  @UiThread
  public WorkTotalActivity_ViewBinding(WorkTotalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkTotalActivity_ViewBinding(WorkTotalActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkTotalActivity target = this.target;
    // target is nulled just below, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
