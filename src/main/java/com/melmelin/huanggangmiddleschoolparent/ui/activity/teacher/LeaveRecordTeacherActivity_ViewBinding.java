/*
 * Binds the leave-record activity's RecyclerView field from the layout by id and clears it again
 * on unbind. The one-argument constructor searches the window's decor view, and a second unbind
 * throws IllegalStateException.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class LeaveRecordTeacherActivity_ViewBinding implements Unbinder {
  private LeaveRecordTeacherActivity target;

  public LeaveRecordTeacherActivity_ViewBinding(LeaveRecordTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveRecordTeacherActivity_ViewBinding(LeaveRecordTeacherActivity target, View source) {
    this.target = target;

    // Fails at once if the layout has no recyclerview id or that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LeaveRecordTeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
