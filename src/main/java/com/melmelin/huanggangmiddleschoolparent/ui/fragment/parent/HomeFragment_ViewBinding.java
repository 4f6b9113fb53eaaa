/*
 * Links HomeFragment's package-private view fields to the inflated layout. The constructor finds
 * each view by id in source, and the find fails if the view is absent. It casts each view to its
 * field's type. For the five clickable views (rl_day, rl_zuoye, rl_kecheng, rl_bottom, btn_delete)
 * it installs a debounced listener that passes the clicked view to onViewClicked(View). Each
 * clickable view is also kept in a private field so unbind() can remove its listener. unbind() can
 * run only once: it nulls the target first, so a second call throws IllegalStateException.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.melmelin.huanggangmiddleschoolparent.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These five fields keep the clickable views for unbind(). Going by the constructor, they hold
   * rl_day, rl_zuoye, rl_kecheng, rl_bottom and btn_delete in that order.
   */
  private View view2131296640;

  private View view2131296667;

  private View view2131296643;

  private View view2131296632;

  private View view2131296335;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    // Each clickable view is found once, then cast into its field and given the listener, so the
    // field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.rl_day, "field 'rlDay' and method 'onViewClicked'");
    target.rlDay = Utils.castView(view, R.id.rl_day, "field 'rlDay'", RelativeLayout.class);
    view2131296640 = view;
    // A debounced listener drops a click that comes right after another, so a double tap starts
    // the target activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, since onViewClicked tells the tiles apart by its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zuoye, "field 'rlZuoye' and method 'onViewClicked'");
    target.rlZuoye = Utils.castView(view, R.id.rl_zuoye, "field 'rlZuoye'", RelativeLayout.class);
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kecheng, "field 'rlKecheng' and method 'onViewClicked'");
    target.rlKecheng = Utils.castView(view, R.id.rl_kecheng, "field 'rlKecheng'", RelativeLayout.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBTitle = Utils.findRequiredViewAsType(source, R.id.tv_b_title, "field 'tvBTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onViewClicked'");
    target.rlBottom = Utils.castView(view, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerBottom = Utils.findRequiredViewAsType(source, R.id.banner_bottom, "field 'bannerBottom'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vBottom is bound as a plain View with no cast, since the fragment only changes its
    // visibility.
    target.vBottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'vBottom'");
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind() fail at the null check before it touches any
    // cleared field.
    this.target = null;

    target.banner = null;
    target.rlDay = null;
    target.rlZuoye = null;
    target.rlKecheng = null;
    target.tvBTitle = null;
    target.rlBottom = null;
    target.bannerBottom = null;
    target.btnDelete = null;
    target.vBottom = null;

    // The anonymous listeners capture the fragment. Removing them stops the views from keeping a
    // reference to it.
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
  }
}
