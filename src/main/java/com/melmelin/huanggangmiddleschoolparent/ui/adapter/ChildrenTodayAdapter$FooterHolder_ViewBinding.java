/*
 * Binds the footer holder's four views from the row's root view by id, and on unbind nulls them so
 * the holder no longer holds them. The constructor takes the holder and its item view, and unbind
 * may run only once.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class ChildrenTodayAdapter$FooterHolder_ViewBinding implements Unbinder {
  private ChildrenTodayAdapter.FooterHolder target;

  public ChildrenTodayAdapter$FooterHolder_ViewBinding(ChildrenTodayAdapter.FooterHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given type. A missing id or a wrong
    // type fails with the quoted field name in the message.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_tellphone, "field 'tvPhone'", TextView.class);
    target.rlCallPhone = Utils.findRequiredViewAsType(source, R.id.rl_call_phone, "field 'rlCallPhone'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChildrenTodayAdapter.FooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvPhone = null;
    target.rlCallPhone = null;
  }
}
