/*
 * Wires AbnormalMessageFragment's list and select-all toggle to its views, and undoes this in
 * unbind. The constructor looks up both views by id, failing with the quoted field name if either
 * is missing, and routes toggle clicks through a debouncing listener to target.click. The toggle
 * view is kept in a field so unbind can remove its listener. unbind clears target first and throws
 * if it is called a second time.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;

public class AbnormalMessageFragment_ViewBinding implements Unbinder {
  private AbnormalMessageFragment target;

  private View view2131296776;

  public AbnormalMessageFragment_ViewBinding(final AbnormalMessageFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_selector, "field 'tvSelector' and method 'click'");
    target.tvSelector = Utils.castView(view, R.id.tv_all_selector, "field 'tvSelector'", TextView.class);
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    AbnormalMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvSelector = null;

    view2131296776.setOnClickListener(null);
    view2131296776 = null;
  }
}
