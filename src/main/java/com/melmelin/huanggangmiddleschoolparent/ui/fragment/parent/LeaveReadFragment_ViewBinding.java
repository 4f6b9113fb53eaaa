/*
 * Binds and later unbinds the fragment's single list view. Each instance serves one fragment and
 * one inflated view.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

/**
 * Binds recyclerView, a required view, so a layout missing the id fails at bind time.
 */
public class LeaveReadFragment_ViewBinding implements Unbinder {
  private LeaveReadFragment target;

  public LeaveReadFragment_ViewBinding(LeaveReadFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LeaveReadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means any later call hits the guard above instead of clearing the
    // fragment again.
    this.target = null;

    target.recyclerView = null;
  }
}
