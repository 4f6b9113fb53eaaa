/*
 * Looks up the four views of a CameraPhotoAdapter holder by id and assigns them to its fields. It
 * clears them again on unbind.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class CameraPhotoAdapter$ItemHolder_ViewBinding implements Unbinder {
  private CameraPhotoAdapter.ItemHolder target;

  public CameraPhotoAdapter$ItemHolder_ViewBinding(CameraPhotoAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing from the layout or has a different type,
    // and names the field in the message.
    target.rlCamera = Utils.findRequiredViewAsType(source, R.id.rl_camera, "field 'rlCamera'", RelativeLayout.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CameraPhotoAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call fail at the check above instead of
    // running twice.
    this.target = null;

    target.rlCamera = null;
    target.ivCamera = null;
    target.ivBg = null;
    target.tvTitle = null;
  }
}
