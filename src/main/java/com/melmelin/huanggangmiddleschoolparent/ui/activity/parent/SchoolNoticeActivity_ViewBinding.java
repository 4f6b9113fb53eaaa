/*
 * Sets SchoolNoticeActivity's tab label, underline and pager fields from views found by id, and
 * routes taps on the four tab containers to the activity's click method. The containers are kept
 * in fields so that unbind can detach their listeners as well as null the activity's fields. A
 * missing view makes the binding fail.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class SchoolNoticeActivity_ViewBinding implements Unbinder {
  private SchoolNoticeActivity target;

  /**
   * Kept only for unbind, which removes this container's click listener and drops the reference.
   */
  private View rlTab1View;

  private View rlTab2View;

  private View rlTab3View;

  private View rlTab4View;

  public SchoolNoticeActivity_ViewBinding(SchoolNoticeActivity target) {
    // Views are looked up in the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolNoticeActivity_ViewBinding(final SchoolNoticeActivity target, View source) {
    this.target = target;

    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", TextView.class);
    target.tvTab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab4, "field 'tvTab4'", TextView.class);
    target.line4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'line4'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // One local is reused for each container; the error text names the click method because that
    // method is what needs the view.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_tab1, "method 'click'");
    rlTab1View = view;
    // DebouncingOnClickListener drops a tap that comes too soon after another, then passes the
    // tapped view on so click can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab2, "method 'click'");
    rlTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab3, "method 'click'");
    rlTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab4, "method 'click'");
    rlTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolNoticeActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTab1 = null;
    target.line1 = null;
    target.tvTab2 = null;
    target.line2 = null;
    target.tvTab3 = null;
    target.line3 = null;
    target.tvTab4 = null;
    target.line4 = null;
    target.viewPager = null;

    // Listeners are removed before the references are dropped, so the tab containers stop calling
    // into the activity.
    rlTab1View.setOnClickListener(null);
    rlTab1View = null;
    rlTab2View.setOnClickListener(null);
    rlTab2View = null;
    rlTab3View.setOnClickListener(null);
    rlTab3View = null;
    rlTab4View.setOnClickListener(null);
    rlTab4View = null;
  }
}
