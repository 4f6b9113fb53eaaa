/*
 * Binds the views of Work_tActivity's layout to its annotated fields and wires the abnormal-apply
 * button to abnormalApply. Construction needs the layout already set, because every lookup is
 * required, and unbind clears everything it set.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.melmelin.huanggangmiddleschoolparent.R;

public class Work_tActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to detect a second call.
   */
  private Work_tActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View tvAbnormalApply;

  @UiThread
  public Work_tActivity_ViewBinding(Work_tActivity target) {
    // Looks views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Work_tActivity_ViewBinding(final Work_tActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, naming the field in the message.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rlUseMsg = Utils.findRequiredViewAsType(source, R.id.rl_use_msg, "field 'rlUseMsg'", RelativeLayout.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content_work_recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_abnormal_apply, "method 'abnormalApply'");
    tvAbnormalApply = view;
    // The debouncing listener drops rapid repeated taps, so a double tap starts the abnormal-apply
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.abnormalApply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Work_tActivity target = this.target;
    // Calling unbind twice fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.rlUseMsg = null;
    target.calendarView = null;
    target.recyclerView = null;

    // The listener holds the activity, so it is removed along with the view reference.
    tvAbnormalApply.setOnClickListener(null);
    tvAbnormalApply = null;
  }
}
