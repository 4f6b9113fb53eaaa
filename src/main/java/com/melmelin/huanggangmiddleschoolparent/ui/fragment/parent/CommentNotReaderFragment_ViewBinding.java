/*
 * Assigns CommentNotReaderFragment's recyclerView and easylayout from R.id.recyclerview and
 * R.id.easylayout in the inflated view. findRequiredViewAsType throws if either view is missing or
 * has another type. unbind clears both fields so the fragment no longer holds the views.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.melmelin.huanggangmiddleschoolparent.R;

public class CommentNotReaderFragment_ViewBinding implements Unbinder {
  private CommentNotReaderFragment target;

  public CommentNotReaderFragment_ViewBinding(CommentNotReaderFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommentNotReaderFragment target = this.target;
    // Only the first unbind succeeds. After it, target is null and any further call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.easylayout = null;
  }
}
