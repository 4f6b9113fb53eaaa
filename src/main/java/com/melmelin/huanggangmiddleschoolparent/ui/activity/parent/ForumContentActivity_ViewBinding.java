/*
 * Connects ForumContentActivity to its layout. The constructor finds the list, input and send
 * button views under the source view and assigns them to the activity's fields, and it sends
 * debounced clicks on the send button to onViewClicked. unbind clears those fields and the
 * listener, and it may be called only once.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class ForumContentActivity_ViewBinding implements Unbinder {
  private ForumContentActivity target;

  private View view2131296343;

  public ForumContentActivity_ViewBinding(ForumContentActivity target) {
    // With no source given, views are searched under the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ForumContentActivity_ViewBinding(final ForumContentActivity target, View source) {
    this.target = target;

    View view;
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'rcView'", RecyclerView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    // The button is kept so that unbind can remove its listener.
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ForumContentActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcView = null;
    target.etInput = null;
    target.btnSend = null;

    view2131296343.setOnClickListener(null);
    view2131296343 = null;
  }
}
