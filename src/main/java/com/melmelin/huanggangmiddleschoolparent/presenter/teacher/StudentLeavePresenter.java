/*
 * Wires a two-tab screen whose titles come from the read and not_read string resources. The pages
 * are ReadFragment_t and NotReadFragment_t, matched to the titles by index. bindAdapter sets the
 * pager adapter first and then calls initView, which links the TabLayout to the ViewPager.
 * initView then replaces each tab with a custom view from ChildrenTodayTabAdapter. A selection
 * listener toggles the selected state of that view's name and line children.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.teacher;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.teacher.StudentLeaveModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.StudentLeaveView;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.utils.StringUtils;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.ChildrenTodayTabAdapter;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher.NotReadFragment_t;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher.ReadFragment_t;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生请假
 */
public class StudentLeavePresenter extends RxPresenter {
    private StudentLeaveModel leaveModel;
    private StudentLeaveView leaveView;
    private ChildrenTodayTabAdapter tabAdapter;


    public StudentLeavePresenter(Context mContext, StudentLeaveView leaveView) {
        super(mContext);
        this.leaveView = leaveView;
        leaveModel = new StudentLeaveModel();
    }

    /**
     * Index order must match getFragments: index 0 is the read tab and index 1 is the not-read
     * tab.
     */
    private List<String> getTabTitles() {
        List<String> list = new ArrayList<>();
        list.add(StringUtils.getStringValue(R.string.read,mContext));
        list.add(StringUtils.getStringValue(R.string.not_read,mContext));
        return list;
    }



    /**
     * Builds a new list with new fragment instances on each call; getItem and getCount both call
     * it, and the count is 2.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ReadFragment_t());
        fragments.add(new NotReadFragment_t());
        return fragments;
    }

    public void bindAdapter(TabLayout mTabLayout, ViewPager mViewPager, FragmentManager fragmentManager) {
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return getFragments().get(position);
            }

            @Override
            public int getCount() {
                return getFragments().size();
            }
        };
        // The pager adapter is set before initView, because setupWithViewPager there reads tabs
        // from the pager's adapter.
        mViewPager.setAdapter(pagerAdapter);
        initView(mTabLayout,mViewPager);

    }



    private void initView(TabLayout mTabLayout,ViewPager mViewPager) {
        // Sized by the title count, which is 2.
        tabAdapter = new ChildrenTodayTabAdapter(mContext, getTabTitles().size());
        mTabLayout.setupWithViewPager(mViewPager);
        // Tabs are then reset from tabAdapter, whose count comes from the two titles.
        mTabLayout.setTabsFromPagerAdapter(tabAdapter);
        // Index i is also used with getTabTitles, so the tab count must not exceed the number of
        // titles.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab mTab = mTabLayout.getTabAt(i);
            if (mTab != null)
                mTab.setCustomView(tabAdapter.getTabView(i, getTabTitles().get(i)));
        }

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Styling is skipped when mTabs has a null entry for the tab's position.
                if (tabAdapter.mTabs.get(tab.getPosition()) != null) {
                    // The name and line views are flagged together so their selected states stay
                    // in step.
                    tabAdapter.mTabs.get(tab.getPosition()).getTvTabName().setSelected(true);
                    tabAdapter.mTabs.get(tab.getPosition()).getTvTabLine().setSelected(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tabAdapter.mTabs.get(tab.getPosition()) != null) {
                    // Mirrors onTabSelected: both child views are cleared when the tab loses
                    // selection.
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
