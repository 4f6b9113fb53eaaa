/*
 * Connects PushMessageActivity to its layout. The constructor looks up editContent and the two
 * clickable views under the given root and routes both clicks to target.click, which tells them
 * apart by view id. unbind undoes this once by nulling the activity's field and the click
 * listeners, and a second call throws.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class PushMessageActivity_ViewBinding implements Unbinder {
  private PushMessageActivity target;

  /**
   * Holds the quick-reply view so that unbind can detach its listener.
   */
  private View view2131296652;

  private View view2131296888;

  @UiThread
  public PushMessageActivity_ViewBinding(PushMessageActivity target) {
    // With no root given, the lookup starts from the window's decor view, so the layout must
    // already be set or the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushMessageActivity_ViewBinding(final PushMessageActivity target, View source) {
    this.target = target;

    View view;
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_quick_reply, "method 'click'");
    view2131296652 = view;
    // The debouncing listener drops a tap that follows another before the main thread has moved
    // on, which keeps a double tap from running click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'click'");
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PushMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;

    // Listeners are removed before the references are dropped, so a later tap cannot reach the
    // released activity.
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
  }
}
