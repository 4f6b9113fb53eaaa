/*
 * Connects AbnormalApplyActivity's three view fields and its commit click to views found under a
 * root view. The constructor looks each view up by id, and ButterKnife's required lookups throw if
 * a view is missing or has the wrong type. The commit view gets a debouncing listener that calls
 * onViewClicked. unbind clears every reference and detaches the listener, and it may run only
 * once.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class AbnormalApplyActivity_ViewBinding implements Unbinder {
  private AbnormalApplyActivity target;

  /**
   * Keeps the commit view so that unbind can remove its click listener.
   */
  private View view2131296793;

  @UiThread
  public AbnormalApplyActivity_ViewBinding(AbnormalApplyActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbnormalApplyActivity_ViewBinding(final AbnormalApplyActivity target, View source) {
    this.target = target;

    View view;
    target.tvAbnormalTime = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_time, "field 'tvAbnormalTime'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remarks, "field 'editRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view2131296793 = view;
    // The debouncing listener ignores repeated taps that arrive before the previous one has been
    // handled, which keeps one quick double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AbnormalApplyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAbnormalTime = null;
    target.tvRemarks = null;
    target.editRemarks = null;

    // Detaching the listener stops the view from calling back into an activity whose fields are
    // now null.
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
  }
}
