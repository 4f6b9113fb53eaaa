/*
 * Builds a five-tab forum pager with custom tab views. bindFragment sets a FragmentPagerAdapter on
 * the ViewPager and then calls initView. initView links the TabLayout to the pager and gives each
 * tab a view from ChildrenTodayTabAdapter. It also toggles the selected state of those views as
 * tabs change. Titles and fragments are rebuilt from getTabTitles on each use, so the title count
 * drives both the page count and the tab count.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.ForumModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.ForumView;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.ChildrenTodayTabAdapter;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.ForumFragment;

import java.util.ArrayList;
import java.util.List;

public class ForumPresenter extends RxPresenter {

    private ForumView forumView;
    private ForumModel forumModel;
    private ChildrenTodayTabAdapter tabAdapter;

    public ForumPresenter(Context context, ForumView forumView) {
        super(context);
        this.forumView = forumView;
        forumModel = new ForumModel();
    }

    /** 设置标题 */
    private List<String> getTabTitles() {
        // These five fixed titles set the number of pages, tab views and tab adapter slots.
        List<String> mTitles = new ArrayList<>();
        mTitles.add("推荐");
        mTitles.add("杂事");
        mTitles.add("风景");
        mTitles.add("趣事");
        mTitles.add("学生");
        return mTitles;
    }

    /** 动态设置显示Fragment */
    private List<Fragment> getFragments(List<String> mTitles) {
        // Makes one new ForumFragment per title. A null or empty list gives no fragments.
        List<Fragment> fragments = new ArrayList<>();
        if (mTitles != null && mTitles.size() > 0) {
            for (int i = 0; i < mTitles.size(); i++) {
                fragments.add(new ForumFragment());
            }
        }
        return fragments;
    }

    public void bindFragment(TabLayout tabLayout, ViewPager viewPager, FragmentManager fragmentManager){
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // Rebuilds all five fragments and returns the one at the requested position. The
                // pager only asks when it has no fragment stored for that position.
                return getFragments(getTabTitles()).get(position);
            }

            @Override
            public int getCount() {
                // Always 5.
                return getTabTitles().size();
            }
        });
        /** 设置滚动view */
        initView(tabLayout, viewPager);
    }

    /** 设置自定义tab */
    private void initView(TabLayout tabLayout, ViewPager viewPager) {
        // Sized to the five titles, so tab indices 0 to 4 line up with the pages.
        tabAdapter = new ChildrenTodayTabAdapter(mContext, getTabTitles().size());
        tabLayout.setupWithViewPager(viewPager);
        // Called after setupWithViewPager, so the tabs come from tabAdapter. The loop below then
        // decorates them.
        tabLayout.setTabsFromPagerAdapter(tabAdapter);

        //获得每一个tab
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // A tab that is null is skipped, and that index gets no custom view.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                //给每个tab设置布局
                tab.setCustomView(tabAdapter.getTabView(i, getTabTitles().get(i)));
            }
        }

        // Marks the name and underline views of the tab's entry in tabAdapter.mTabs as selected or
        // not, skipping null entries.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabAdapter.mTabs.get(tab.getPosition()) != null){
                    tabAdapter.mTabs.get(tab.getPosition()).getTvTabName().setSelected(true);
                    tabAdapter.mTabs.get(tab.getPosition()).getTvTabLine().setSelected(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tabAdapter.mTabs.get(tab.getPosition()) != null){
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
