/*
 * Sets up the leave record screen as two swipeable tabs, read first and unread second, each a
 * fragment in a ViewPager. bindAdapter installs a pager adapter and then builds the tab strip from
 * it. Each tab gets a custom view whose name and underline views are toggled to selected as tabs
 * change. The titles and fragments are built in matching order, so position 0 is the read list in
 * both.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.LeaveRecordModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.LeaveRecordView;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.utils.StringUtils;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.ChildrenTodayTabAdapter;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.LeaveNotReadFragment;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.LeaveReadFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假记录
 */
public class LeaveRecordPresenter extends RxPresenter {

    private ChildrenTodayTabAdapter tabAdapter;

    private LeaveRecordModel recordModel;
    private LeaveRecordView recordView;

    public LeaveRecordPresenter(Context context, LeaveRecordView recordView) {
        super(context);
        this.recordView = recordView;
        recordModel = new LeaveRecordModel();
    }


    /**
     * The order here must match getFragments: index 0 titles the read fragment and index 1 the
     * unread one.
     */
    private List<String> getTabTitles() {

        List<String> tabTitles = new ArrayList<>();

        tabTitles.add(StringUtils.getStringValue(R.string.read, mContext));

        tabTitles.add(StringUtils.getStringValue(R.string.not_read, mContext));

        return tabTitles;

    }

    /**
     * Creates new fragment instances on every call; getItem and getCount call it each time, so
     * getCount builds two fragments only to return 2.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();

        fragments.add(new LeaveReadFragment());
        fragments.add(new LeaveNotReadFragment());

        return fragments;
    }

    /**
     * The pager adapter is set before initView because setupWithViewPager takes its tabs from the
     * pager's adapter.
     */
    public void bindAdapter(final TabLayout mTabLayout, ViewPager mViewPager, FragmentManager supportFragmentManager) {

        //初始化 viewPager 设置适配器
        mViewPager.setAdapter(new FragmentPagerAdapter(supportFragmentManager) {

            @Override
            public Fragment getItem(int position) {
                return getFragments().get(position);
            }

            @Override
            public int getCount() {
                return getFragments().size();
            }
        });

        //初始化 tabLayout
        initView(mTabLayout, mViewPager);

    }

    private void initView(final TabLayout mTabLayout, final ViewPager mViewPager) {

        // The tab adapter is sized by the number of titles, here 2.
        tabAdapter = new ChildrenTodayTabAdapter(mContext, getTabTitles().size());

        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(tabAdapter);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {

            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                // Tab i gets the custom view for title i, which assumes there are no more tabs
                // than titles.
                tab.setCustomView(tabAdapter.getTabView(i, getTabTitles().get(i)));
            }
        }

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tabs with no stored view in tabAdapter.mTabs are left alone; otherwise the name
                // and line views both switch to selected, and onTabUnselected clears them.
                if (tabAdapter.mTabs.get(tab.getPosition()) != null) {
                    tabAdapter.mTabs.get(tab.getPosition()).getTvTabName().setSelected(true);
                    tabAdapter.mTabs.get(tab.getPosition()).getTvTabLine().setSelected(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                if (tabAdapter.mTabs.get(tab.getPosition()) != null) {

                    tabAdapter.mTabs.get(tab.getPosition()).getTvTabName().setSelected(false);
                    tabAdapter.mTabs.get(tab.getPosition()).getTvTabLine().setSelected(false);

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
}
