/*
 * Binds LeaveActivity's views to its fields and routes clicks on six views to its clickLinster
 * method; unbind undoes both. The constructor looks each view up by id in a root view and keeps
 * every clickable one in a field so unbind can detach its listener. Each lookup is required, so
 * binding must come after the layout is set. unbind may run only once; a second call throws.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class LeaveActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LeaveActivity target;

  /**
   * Each of these view fields keeps a view whose click listener was set, so unbind can remove that
   * listener.
   */
  private View view2131296896;

  private View view2131296805;

  private View view2131296654;

  private View view2131296638;

  private View view2131296793;

  private View view2131296888;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public LeaveActivity_ViewBinding(LeaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Clicks on both time labels, both leave type rows, the commit button and the right title button
   * all go to clickLinster. Each goes through a debouncing listener that drops a rapid repeat
   * click.
   */
  public LeaveActivity_ViewBinding(final LeaveActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view has
    // another type, rather than leaving the field null.
    target.tvSickLeave = Utils.findRequiredViewAsType(source, R.id.tv_sick_leave, "field 'tvSickLeave'", TextView.class);
    target.tvCompassLeave = Utils.findRequiredViewAsType(source, R.id.tv_compassionate_leave, "field 'tvCompassLeave'", TextView.class);
    // The time labels are both assigned to fields and made clickable, so one lookup serves both
    // purposes.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'clickLinster'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLinster(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'clickLinster'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLinster(p0);
      }
    });
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remarks, "field 'editRemarks'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The leave type rows and the two buttons below are only click sources, so no activity field
    // is assigned for them.
    view = Utils.findRequiredView(source, R.id.rl_sick_leave, "method 'clickLinster'");
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLinster(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_compassionate_leave, "method 'clickLinster'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLinster(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'clickLinster'");
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLinster(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'clickLinster'");
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLinster(p0);
      }
    });
  }

  /**
   * Nulls every bound field and removes each listener. target is read and cleared first, so a
   * second call throws.
   */
  @Override
  public void unbind() {
    LeaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSickLeave = null;
    target.tvCompassLeave = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDuration = null;
    target.editRemarks = null;
    target.recyclerView = null;

    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
  }
}
