/*
 * Binds the activity's six views by id and sends clicks on the class name and the change button to
 * onViewClicked. The constructor must run before any field is used. unbind clears the fields and
 * listeners, and it can only run once per binding.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.time;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class TimetableActivity_ViewBinding implements Unbinder {
  private TimetableActivity target;

  private View tvClassNameView;
  private View btnChangeView;

  @UiThread
  public TimetableActivity_ViewBinding(TimetableActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimetableActivity_ViewBinding(final TimetableActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing or the type does not
    // match. The quoted text names the field in that error.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName' and method 'onViewClicked'");
    target.tvClassName = Utils.castView(view, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    // Keeps a reference to the clickable view so that unbind can remove its listener.
    tvClassNameView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after the previous one, which
    // keeps repeated taps from opening several pickers or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClassModel = Utils.findRequiredViewAsType(source, R.id.tv_class_model, "field 'tvClassModel'", TextView.class);
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'rcView'", RecyclerView.class);
    target.rcView1 = Utils.findRequiredViewAsType(source, R.id.rc_view1, "field 'rcView1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimetableActivity target = this.target;
    // Setting target to null first lets a second unbind call be detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvClassName = null;
    target.tvClassModel = null;
    target.rcView = null;
    target.rcView1 = null;
    target.btnChange = null;

    // Removing the listeners stops the views from calling the activity after unbind.
    tvClassNameView.setOnClickListener(null);
    tvClassNameView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}
