/*
 * Shows a four-tab notice screen: a ViewPager whose pages come from the presenter's fragment list,
 * with a row of tabs, each a label and an underline. Every change of selection goes through
 * setState, whether it comes from a tab tap routed through click or from a page swipe. setState
 * highlights the matching label and underline and then moves the pager. The right header button
 * lays a message fragment over the page.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActivity;
import com.melmelin.huanggangmiddleschoolparent.network.enums.DrawableEnum;
import com.melmelin.huanggangmiddleschoolparent.presenter.parent.SchoolNoticePresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.MessageFragment_p;

public class SchoolNoticeActivity extends BaseActivity<SchoolNoticePresenter> {
    /**
     * Each tab is a label plus an underline view; both are toggled with setSelected, so how they
     * look depends on selected-state resources.
     */
    TextView tvTab1;
    TextView line1;
    TextView tvTab2;
    TextView line2;
    TextView tvTab3;
    TextView line3;
    TextView tvTab4;
    TextView line4;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_notice);
        init();
    }

    @Override
    protected SchoolNoticePresenter createPresenter() {
        return new SchoolNoticePresenter(this);
    }

    private void init() {
        setTextviewDrawable(R.mipmap.img_back, tvLeft, DrawableEnum.LEFT);
        setTextviewDrawable(R.mipmap.img_more, tvRight, DrawableEnum.RIGHT);
        bindAdapter();
        // The first tab is selected after the adapter is attached, so the pager has pages to move
        // to.
        setState(0);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更多：消息通知，盖在本页上，返回键关闭
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment_p()).addToBackStack(null).commit();
            }
        });
    }

    private void bindAdapter() {
        // The adapter reads presenter.getFragments() on every call, so the page count and pages
        // follow whatever that list holds.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return presenter.getFragments().get(position);
            }

            @Override
            public int getCount() {
                return presenter.getFragments().size();
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe keeps the tab row in step with the page now shown.
                setState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Handles taps on the four tab containers, mapping them to page indexes 0 to 3; any other id
     * is ignored.
     */
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_tab1:
                setState(0);
                break;
            case R.id.rl_tab2:
                setState(1);
                break;
            case R.id.rl_tab3:
                setState(2);
                break;
            case R.id.rl_tab4:
                setState(3);
                break;
        }
    }

    /**
     * 重置颜色
     */
    private void resetState() {
        // Clears all eight views so that only the tab setState picks ends up selected.
        tvTab1.setSelected(false);
        tvTab2.setSelected(false);
        tvTab3.setSelected(false);
        tvTab4.setSelected(false);
        line1.setSelected(false);
        line2.setSelected(false);
        line3.setSelected(false);
        line4.setSelected(false);
    }

    /**
     * 改变颜色
     */
    private void setState(int index) {
        // An index outside 0 to 3 leaves every tab unselected but is still passed to the pager.
        resetState();
        switch (index) {
            case 0:
                tvTab1.setSelected(true);
                line1.setSelected(true);
                break;
            case 1:
                tvTab2.setSelected(true);
                line2.setSelected(true);
                break;
            case 2:
                tvTab3.setSelected(true);
                line3.setSelected(true);
                break;
            case 3:
                tvTab4.setSelected(true);
                line4.setSelected(true);
                break;
        }
        // The pager moves last; when the call comes from onPageSelected, the pager is already on
        // that page.
        viewPager.setCurrentItem(index);
    }
}
