/*
 * Finds the twelve views of a ForumAdapter.OneImgHolder row by id: the eleven of the no-image row
 * plus ivPicture for the single picture. It writes them into the holder's fields, and unbind nulls
 * all of them. ButterKnife.bind creates one instance per holder, with the row view as source.
 * After one unbind the instance can't be used again.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class ForumAdapter$OneImgHolder_ViewBinding implements Unbinder {
  private ForumAdapter.OneImgHolder target;

  @UiThread
  public ForumAdapter$OneImgHolder_ViewBinding(ForumAdapter.OneImgHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field when the layout has no view
    // of that id and type, so the item_forum_one_img ids must match these.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The field tvType takes its view from R.id.tv_time_type.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_time_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // ivPicture is the only view this binding has that the no-image binding lacks.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.rlFabulous = Utils.findRequiredViewAsType(source, R.id.rl_fabulous, "field 'rlFabulous'", RelativeLayout.class);
    target.tvFabulous = Utils.findRequiredViewAsType(source, R.id.tv_fabulous, "field 'tvFabulous'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumAdapter.OneImgHolder target = this.target;
    // A repeated unbind throws here, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the holder fields, so even a partly finished unbind counts as done.
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvType = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivPicture = null;
    target.rlShare = null;
    target.tvShare = null;
    target.rlComment = null;
    target.tvComment = null;
    target.rlFabulous = null;
    target.tvFabulous = null;
  }
}
