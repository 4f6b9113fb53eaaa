/*
 * Wires a leave-detail activity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields, and unbind later reverses that. The
 * tv_receive_notification view is stored and also given a click listener that calls the activity's
 * recceive method. The binding therefore keeps its own reference to that view so it can detach the
 * listener. Construction must come before the activity uses any of these fields, and unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.NineGridlayout;

public class LeaveContentActivity_ViewBinding implements Unbinder {
  private LeaveContentActivity target;

  private View tvReceiveView;

  /**
   * With no explicit root, views are searched from the activity window's decor view, so the
   * content view must already be set or the required lookups fail.
   */
  public LeaveContentActivity_ViewBinding(LeaveContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveContentActivity_ViewBinding(final LeaveContentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_leave_reason, "field 'tvReason'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_teacher_reply, "field 'tvReply'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_receive_notification, "field 'tvReceive' and method 'recceive'");
    target.tvReceive = Utils.castView(view, R.id.tv_receive_notification, "field 'tvReceive'", TextView.class);
    // Kept so unbind can still reach this view to detach its listener after the activity's field
    // has been nulled.
    tvReceiveView = view;
    // The debouncing listener drops a repeat tap that arrives before the first has been handled,
    // so one double tap does not run recceive twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recceive();
      }
    });
    target.editReply = Utils.findRequiredViewAsType(source, R.id.edit_teacher_reply, "field 'editReply'", EditText.class);
    target.tvchildname = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tvchildname'", TextView.class);
    target.ngImage = Utils.findRequiredViewAsType(source, R.id.ng_image, "field 'ngImage'", NineGridlayout.class);
    target.tv_teacher_reply_hint = Utils.findRequiredViewAsType(source, R.id.tv_teacher_reply_hint, "field 'tv_teacher_reply_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveContentActivity target = this.target;
    // Nulling target on the first call makes any later call fail here instead of touching an
    // activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvName = null;
    target.tvReason = null;
    target.tvRemarks = null;
    target.tvReply = null;
    target.ivType = null;
    target.tvReceive = null;
    target.editReply = null;
    target.tvchildname = null;
    target.ngImage = null;
    target.tv_teacher_reply_hint = null;

    tvReceiveView.setOnClickListener(null);
    tvReceiveView = null;
  }
}
