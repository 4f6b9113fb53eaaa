/*
 * Wires the eight views of a clock-record row into the item holder by id when constructed, and
 * nulls each of them on unbind. The adapter's bind path then fills these views. A second unbind
 * throws, because target is cleared after the first one.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class ChildrenTodayAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ChildrenTodayAdapter.ItemHolder target;

  public ChildrenTodayAdapter$ItemHolder_ViewBinding(ChildrenTodayAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeType = Utils.findRequiredViewAsType(source, R.id.tv_time_type, "field 'tvTimeType'", TextView.class);
    // line is looked up as a TextView, and the adapter only colors its background.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    // This nested list is the one the adapter gives a three-column grid manager and the camera
    // photo adapter on every bind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.rlWarning = Utils.findRequiredViewAsType(source, R.id.rl_warning, "field 'rlWarning'", RelativeLayout.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
    target.tv_time_lite = Utils.findRequiredViewAsType(source, R.id.tv_time_lite, "field 'tv_time_lite'", TextView.class);
  }

  @Override
  public void unbind() {
    ChildrenTodayAdapter.ItemHolder target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected instead of being
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivType = null;
    target.tvTime = null;
    target.tvTimeType = null;
    target.line = null;
    target.recyclerView = null;
    target.rlWarning = null;
    target.tvWarning = null;
    target.tv_time_lite = null;
  }
}
