/*
 * Binds CommentHistotyActivity's RecyclerView and EasyRefreshLayout fields to views found by id
 * under a root view. ButterKnife's required lookups throw if either view is missing or has the
 * wrong type. unbind nulls both fields and may be called only once.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.melmelin.huanggangmiddleschoolparent.R;

public class CommentHistotyActivity_ViewBinding implements Unbinder {
  private CommentHistotyActivity target;

  @UiThread
  public CommentHistotyActivity_ViewBinding(CommentHistotyActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentHistotyActivity_ViewBinding(CommentHistotyActivity target, View source) {
    this.target = target;

    target.rcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'rcView'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommentHistotyActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcView = null;
    target.easylayout = null;
  }
}
