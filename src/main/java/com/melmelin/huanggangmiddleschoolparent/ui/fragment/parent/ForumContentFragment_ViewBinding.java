/*
 * Binds ForumContentFragment's list and refresh layout to their views by id, throwing if either is
 * missing or has another type. unbind nulls both fields and throws if it is called a second time.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.melmelin.huanggangmiddleschoolparent.R;

public class ForumContentFragment_ViewBinding implements Unbinder {
  private ForumContentFragment target;

  public ForumContentFragment_ViewBinding(ForumContentFragment target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ForumContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at once.
    this.target = null;

    target.rvView = null;
    target.easylayout = null;
  }
}
