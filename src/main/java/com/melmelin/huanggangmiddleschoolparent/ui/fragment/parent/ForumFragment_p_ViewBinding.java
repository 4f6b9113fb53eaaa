/*
 * Binds ForumFragment_p to its layout. The constructor finds the tab strip and pager by id, stores
 * them in the fragment's fields, and puts a debounced click listener on the add button that calls
 * onViewClicked(). unbind() can run only once: it clears the fields and removes the listener, and
 * a second call throws.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class ForumFragment_p_ViewBinding implements Unbinder {
  private ForumFragment_p target;

  /**
   * Holds the add button so unbind() can remove the listener from that same view.
   */
  private View view2131296328;

  public ForumFragment_p_ViewBinding(final ForumFragment_p target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ForumFragment_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.vpView = null;

    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
