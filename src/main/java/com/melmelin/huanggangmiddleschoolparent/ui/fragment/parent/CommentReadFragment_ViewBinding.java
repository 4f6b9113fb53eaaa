/*
 * Binds CommentReadFragment's list, search box and refresh layout to their views by id, and routes
 * the send button to its onClick. unbind clears those fields and the button listener, and a second
 * unbind throws.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;
import com.melmelin.huanggangmiddleschoolparent.R;

public class CommentReadFragment_ViewBinding implements Unbinder {
  private CommentReadFragment target;

  private View viewBtnSend;

  public CommentReadFragment_ViewBinding(final CommentReadFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing from the layout or has another type, and the
    // message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.svView = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'svView'", SearchView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    viewBtnSend = view;
    // The debouncing listener drops taps that follow too closely, so a quick burst of taps calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CommentReadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.svView = null;
    target.easylayout = null;

    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
