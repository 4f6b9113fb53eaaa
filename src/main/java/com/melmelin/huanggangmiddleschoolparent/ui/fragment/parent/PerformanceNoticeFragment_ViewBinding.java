/*
 * Connects PerformanceNoticeFragment to its inflated layout. It looks up each view by id, stores
 * the view in the fragment's matching field, and sends clicks on the approve button, child name,
 * exam label and play area to onViewClicked. unbind reverses all of this and may run only once per
 * binding.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.HorizontalChart;

public class PerformanceNoticeFragment_ViewBinding implements Unbinder {
  private PerformanceNoticeFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View viewBtnShen;

  private View viewTvName;

  private View viewTvSelectDate;

  private View viewRlPlay;

  public PerformanceNoticeFragment_ViewBinding(final PerformanceNoticeFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with a message naming the field, when the id is missing from
    // the layout or the view is of another type.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_shen, "field 'btnShen' and method 'onViewClicked'");
    target.btnShen = Utils.castView(view, R.id.btn_shen, "field 'btnShen'", Button.class);
    viewBtnShen = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // does not send two approvals.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.horizontalChart = Utils.findRequiredViewAsType(source, R.id.horizontal_chart, "field 'horizontalChart'", HorizontalChart.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'onViewClicked'");
    target.tvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    viewTvSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_play, "field 'rlPlay' and method 'onViewClicked'");
    target.rlPlay = Utils.castView(view, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    viewRlPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PerformanceNoticeFragment target = this.target;
    // Clearing target first makes a second call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields become null, which is why loadPreform checks horizontalChart
    // before drawing.
    target.tvDate = null;
    target.btnShen = null;
    target.horizontalChart = null;
    target.rlTop = null;
    target.imgHeader = null;
    target.tvName = null;
    target.tvSelectDate = null;
    target.tvVoice = null;
    target.rlPlay = null;

    // Listeners are removed so the views no longer hold references to the fragment through their
    // click handlers.
    viewBtnShen.setOnClickListener(null);
    viewBtnShen = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvSelectDate.setOnClickListener(null);
    viewTvSelectDate = null;
    viewRlPlay.setOnClickListener(null);
    viewRlPlay = null;
  }
}
