/*
 * Binds a WorkActivity's list and refresh-layout fields to their views in a given root, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Both views are required, so a layout lacking either fails at bind time. A second unbind
 * call throws.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.melmelin.huanggangmiddleschoolparent.R;

public class WorkActivity_ViewBinding implements Unbinder {
  private WorkActivity target;

  public WorkActivity_ViewBinding(WorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkActivity_ViewBinding(WorkActivity target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.easylayout = null;
  }
}
