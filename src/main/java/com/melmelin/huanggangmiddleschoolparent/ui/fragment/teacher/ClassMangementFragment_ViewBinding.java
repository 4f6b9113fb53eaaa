/*
 * Looks up the list under rc_view and the leave, normal and abnormal rows in the given root, and
 * stores each in the fragment. unbind clears every one of them and is allowed once.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

/**
 * Binds the four @BindView fields. All are required views; init later points the ll_* fields at
 * the header's rows.
 */
public class ClassMangementFragment_ViewBinding implements Unbinder {
  private ClassMangementFragment target;

  public ClassMangementFragment_ViewBinding(ClassMangementFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'recyclerView'", RecyclerView.class);
    // Each lookup can throw on its own, so a failure on a later row leaves the earlier fields
    // already assigned.
    target.llLeave = Utils.findRequiredViewAsType(source, R.id.ll_leave, "field 'llLeave'", LinearLayout.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.llAbnormal = Utils.findRequiredViewAsType(source, R.id.ll_abnormal, "field 'llAbnormal'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassMangementFragment target = this.target;
    // A repeat call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llLeave = null;
    target.llNormal = null;
    target.llAbnormal = null;
  }
}
