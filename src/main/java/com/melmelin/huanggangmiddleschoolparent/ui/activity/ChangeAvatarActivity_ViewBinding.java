/*
 * Looks up the LinearLayout with id ll_container in a root view and stores it in the activity's
 * llContainer field; unbinding clears that field.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class ChangeAvatarActivity_ViewBinding implements Unbinder {
  private ChangeAvatarActivity target;

  public ChangeAvatarActivity_ViewBinding(ChangeAvatarActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeAvatarActivity_ViewBinding(ChangeAvatarActivity target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangeAvatarActivity target = this.target;
    // A second unbind fails, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
  }
}
