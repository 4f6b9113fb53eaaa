/*
 * Shows leave records as tabs over swipeable pages. After the layout is set, the back icon is
 * placed on the left title view, and the presenter is handed the tab layout, view pager and
 * fragment manager to wire them together.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.LeaveRecordView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActivity;
import com.melmelin.huanggangmiddleschoolparent.network.enums.DrawableEnum;
import com.melmelin.huanggangmiddleschoolparent.presenter.parent.LeaveRecordPresenter;

public class LeaveRecordActivity extends BaseActivity<LeaveRecordPresenter> implements LeaveRecordView {


  @BindView(R.id.tablayout)
  TabLayout tabLayout;
  @BindView(R.id.viewpager)
  ViewPager viewPager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_leave_record);
    // init must follow setContentView so the views it passes on exist.
    init();
  }

  @Override
  protected LeaveRecordPresenter createPresenter() {
    return new LeaveRecordPresenter(this, this);
  }

  /**
   * String results from the presenter are ignored.
   */
  @Override
  public void showResult(String result) {

  }

  private void init() {
    setTextviewDrawable(R.mipmap.img_back, tvLeft, DrawableEnum.LEFT);
    presenter.bindAdapter(tabLayout, viewPager, getSupportFragmentManager());

  }
}
