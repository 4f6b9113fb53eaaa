/*
 * Connects the post-homework screen to its layout. The constructor stores the title and note
 * fields, image grid, three class buttons and class row in the activity. It routes taps on the
 * three class buttons and the post button to onViewClicked, which tells them apart by view id. It
 * keeps its own reference to each of those four clickable views so unbind can detach their
 * listeners after clearing the activity's fields. The binding must exist before the activity uses
 * any field, and unbind may run only once.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.NineGridlayout;

public class PostJobActivity_ViewBinding implements Unbinder {
  private PostJobActivity target;

  private View btn1View;

  private View btn2View;

  private View btn3View;

  private View btnPostView;

  /**
   * Searching from the window's decor view needs the content view set first, as the activity does
   * before binding.
   */
  public PostJobActivity_ViewBinding(PostJobActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostJobActivity_ViewBinding(final PostJobActivity target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", NineGridlayout.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
    btn1View = view;
    // The debouncing listener drops a repeat tap that arrives before the first has been handled,
    // so a double tap toggles a class button once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = Utils.castView(view, R.id.btn_3, "field 'btn3'", Button.class);
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llClass = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    // The post button has no field in the activity; btnPostView is the only reference, kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_post, "method 'onViewClicked'");
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostJobActivity target = this.target;
    // A second unbind throws here, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.imgBg = null;
    target.etNote = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.llClass = null;

    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;
  }
}
