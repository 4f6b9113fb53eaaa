/*
 * Binds ZongjieActivity's two lists, six text views and header image to their views in a given
 * root, and routes btn_back clicks to the activity's click method. The one-argument constructor
 * uses the window's decor view as that root. Each lookup is required, so a layout missing any of
 * these ids fails at bind time. unbind nulls those fields and detaches the click listener. Calling
 * unbind again throws.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class ZongjieActivity_ViewBinding implements Unbinder {
  private ZongjieActivity target;

  /**
   * Kept so that unbind can remove the listener it attached.
   */
  private View btnBackView;

  public ZongjieActivity_ViewBinding(ZongjieActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZongjieActivity_ViewBinding(final ZongjieActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.kaorecyclerView = Utils.findRequiredViewAsType(source, R.id.kaorecyclerview, "field 'kaorecyclerView'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The field titletxt is bound to the view with id tv_title, and imageView below to img_header,
    // so the field and id names differ.
    target.titletxt = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titletxt'", TextView.class);
    target.tv_post = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tv_post'", TextView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.tv_post_zan = Utils.findRequiredViewAsType(source, R.id.tv_post_zan, "field 'tv_post_zan'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a rapid double
    // tap on back reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ZongjieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated call hits the check above
    // instead of touching stale fields.
    this.target = null;

    target.recyclerView = null;
    target.kaorecyclerView = null;
    target.tvName = null;
    target.titletxt = null;
    target.tv_post = null;
    target.tv_zan = null;
    target.tv_post_zan = null;
    target.tv_content = null;
    target.imageView = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
