/*
 * Connects a LeaveFragment_p to the views of its inflated layout and routes clicks on six of them
 * to the fragment's handler methods. The constructor looks up each required view by id, casts it
 * to the field's type and stores it on the target. For clickable views it also keeps its own
 * reference so the listener can be removed later. unbind reverses this: it clears the target's
 * view fields and detaches every listener, and may be called only once.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class LeaveFragment_p_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private LeaveFragment_p target;

  /**
   * Views that received click listeners, held here so unbind can still reach them after the
   * target's own fields have been cleared.
   */
  private View tvNameView;
  private View rlSickLeaveView;
  private View rlComLeaveView;
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View tvCommitView;

  /**
   * findRequiredView throws if an id is missing from source, and castView throws on a view of the
   * wrong type, so a layout lacking any of these views fails here rather than later inside the
   * fragment.
   */
  public LeaveFragment_p_ViewBinding(final LeaveFragment_p target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'selectorChildren'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // on the name calls selectorChildren only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectorChildren();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sick_leave, "field 'rlSickLeave' and method 'sickLeave'");
    target.rlSickLeave = Utils.castView(view, R.id.rl_sick_leave, "field 'rlSickLeave'", RelativeLayout.class);
    rlSickLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sickLeave();
      }
    });
    // tvSickLeave, like tvComLeave, the three text inputs and recyclerView, is only looked up and
    // cast with no listener, so unbind just nulls the field.
    target.tvSickLeave = Utils.findRequiredViewAsType(source, R.id.tv_sick_leave, "field 'tvSickLeave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_compassionate_leave, "field 'rlComLeave' and method 'comLeave'");
    target.rlComLeave = Utils.castView(view, R.id.rl_compassionate_leave, "field 'rlComLeave'", RelativeLayout.class);
    rlComLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comLeave();
      }
    });
    target.tvComLeave = Utils.findRequiredViewAsType(source, R.id.tv_compassionate_leave, "field 'tvComLeave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'chooseStartDate'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'setTvEndTime'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvEndTime();
      }
    });
    target.editDurationDay = Utils.findRequiredViewAsType(source, R.id.edit_duration_day, "field 'editDurationDay'", TextView.class);
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_tellphone, "field 'editMobile'", TextView.class);
    target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remarks, "field 'editRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the rest of the method can still
    // null the fragment's view fields.
    LeaveFragment_p target = this.target;
    // A second call finds target already null and throws instead of touching listener views that
    // were nulled by the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvName = null;
    target.rlSickLeave = null;
    target.tvSickLeave = null;
    target.rlComLeave = null;
    target.tvComLeave = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.editDurationDay = null;
    target.editMobile = null;
    target.editRemarks = null;
    target.tvCommit = null;
    target.recyclerView = null;

    // Detaching the anonymous listeners, which capture the fragment, stops the views from keeping
    // the fragment reachable.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    rlSickLeaveView.setOnClickListener(null);
    rlSickLeaveView = null;
    rlComLeaveView.setOnClickListener(null);
    rlComLeaveView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
