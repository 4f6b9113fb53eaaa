/*
 * Connects WorkFragment_t to its inflated layout. The constructor finds each required view in
 * source by id, casts it, stores it in the fragment's field and attaches click listeners that call
 * clickLeave, clickTotal or onViewClicked. Views that get a listener are also kept in this
 * object's own fields so that unbind can detach them. unbind reverses all of this and may run only
 * once per binding.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class WorkFragment_t_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so it also marks whether the binding is still live.
   */
  private WorkFragment_t target;

  /**
   * These keep the four clickable views so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View rlLeaveClickTarget;
  private View rlTotalClickTarget;
  private View ivAmClockPhotoClickTarget;
  private View ivPmClockPhotoClickTarget;

  public WorkFragment_t_ViewBinding(final WorkFragment_t target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing from the layout or the view has another type, so every view listed here must exist
    // in the layout.
    target.tv_am_clock_time = Utils.findRequiredViewAsType(source, R.id.tv_am_clock_time, "field 'tv_am_clock_time'", TextView.class);
    target.tvLeave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tvLeave'", TextView.class);
    target.lineLeave = Utils.findRequiredViewAsType(source, R.id.line_leave, "field 'lineLeave'", TextView.class);
    // For a clickable view, the lookup and the cast are split so the raw View can also take the
    // listener. The description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.rl_leave, "field 'rlLeave' and method 'clickLeave'");
    target.rlLeave = Utils.castView(view, R.id.rl_leave, "field 'rlLeave'", RelativeLayout.class);
    rlLeaveClickTarget = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one is
    // handled, so a double tap opens LeaveActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeave();
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.lineTotal = Utils.findRequiredViewAsType(source, R.id.line_total, "field 'lineTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_total, "field 'rlTotal' and method 'clickTotal'");
    target.rlTotal = Utils.castView(view, R.id.rl_total, "field 'rlTotal'", RelativeLayout.class);
    rlTotalClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTotal();
      }
    });
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.tvGotoWorkType = Utils.findRequiredViewAsType(source, R.id.tv_goto_work_type, "field 'tvGotoWorkType'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.tvGotoWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_goto_work_time, "field 'tvGotoWorkTime'", TextView.class);
    target.tvClockType = Utils.findRequiredViewAsType(source, R.id.tv_clock_type, "field 'tvClockType'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_am_clock_photo, "field 'ivAmClockPhoto' and method 'onViewClicked'");
    target.ivAmClockPhoto = Utils.castView(view, R.id.iv_am_clock_photo, "field 'ivAmClockPhoto'", ImageView.class);
    ivAmClockPhotoClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both photo views pass themselves as p0, and onViewClicked branches on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvAmClockNoMsg = Utils.findRequiredViewAsType(source, R.id.tv_am_clock_no_msg, "field 'tvAmClockNoMsg'", TextView.class);
    target.tvGooffWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_gooff_work_time, "field 'tvGooffWorkTime'", TextView.class);
    target.tvPmClockTime = Utils.findRequiredViewAsType(source, R.id.tv_pm_clock_time, "field 'tvPmClockTime'", TextView.class);
    target.tvPmClockType = Utils.findRequiredViewAsType(source, R.id.tv_pm_clock_type, "field 'tvPmClockType'", TextView.class);
    target.tvPmClockPlace = Utils.findRequiredViewAsType(source, R.id.tv_pm_clock_place, "field 'tvPmClockPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pm_clock_photo, "field 'ivPmClockPhoto' and method 'onViewClicked'");
    target.ivPmClockPhoto = Utils.castView(view, R.id.iv_pm_clock_photo, "field 'ivPmClockPhoto'", ImageView.class);
    ivPmClockPhotoClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPmClockNoMsg = Utils.findRequiredViewAsType(source, R.id.tv_pm_clock_no_msg, "field 'tvPmClockNoMsg'", TextView.class);
    // The fragment's load callback uses this field, so it must be set before any response arrives.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragmentwork_recylerviwe, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkFragment_t target = this.target;
    // target is cleared before the fields, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every reference the fragment holds to views of this layout.
    target.tv_am_clock_time = null;
    target.tvLeave = null;
    target.lineLeave = null;
    target.rlLeave = null;
    target.tvTotal = null;
    target.lineTotal = null;
    target.rlTotal = null;
    target.llHeader = null;
    target.tvGotoWorkType = null;
    target.line = null;
    target.tvGotoWorkTime = null;
    target.tvClockType = null;
    target.tvPlace = null;
    target.ivAmClockPhoto = null;
    target.tvAmClockNoMsg = null;
    target.tvGooffWorkTime = null;
    target.tvPmClockTime = null;
    target.tvPmClockType = null;
    target.tvPmClockPlace = null;
    target.ivPmClockPhoto = null;
    target.tvPmClockNoMsg = null;
    target.recyclerView = null;

    // The kept views are still reachable here because only the fragment's fields were nulled
    // above. Clearing their listeners stops taps from reaching the fragment.
    rlLeaveClickTarget.setOnClickListener(null);
    rlLeaveClickTarget = null;
    rlTotalClickTarget.setOnClickListener(null);
    rlTotalClickTarget = null;
    ivAmClockPhotoClickTarget.setOnClickListener(null);
    ivAmClockPhotoClickTarget = null;
    ivPmClockPhotoClickTarget.setOnClickListener(null);
    ivPmClockPhotoClickTarget = null;
  }
}
