/*
 * Hosts tabs over a ViewPager whose pages and titles come from CommentPresenter_p. init gives the
 * pager the presenter's adapter and links the TabLayout to it. It then replaces each tab's view
 * with a custom one from ChildrenTodayTabAdapter. A tab listener then switches the name and line
 * views of those custom tabs between selected and unselected. Custom tab views are looked up in
 * tabAdapter.mTabs by tab position.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.CommentView_p;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.presenter.parent.CommentPresenter_p;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.ChildrenTodayTabAdapter;

public class CommentFragment_p extends BaseFragment<CommentPresenter_p>implements CommentView_p {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;//标题栏布局
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected CommentPresenter_p createPresenter() {
        return new CommentPresenter_p(getActivity(),this);
    }

    @Override
    public void showResult(String result) {

    }

    @Override
    protected void init(View view) {
        //给fragment界面设置了一个适配器
        viewPager.setAdapter(presenter.getPagerAdapter(getChildFragmentManager()));

        // The tab adapter is sized by the number of presenter titles. It is final so the anonymous
        // tab listener below can read it.
        final ChildrenTodayTabAdapter tabAdapter = new ChildrenTodayTabAdapter(getActivity(),presenter.getTabTitles().size());
        //关联上tabyout与Viewpager
        tabLayout.setupWithViewPager(viewPager);
        // The tabs are rebuilt from the tab adapter after the pager link, and the custom views are
        // applied only after both steps, so they land on the final set of tabs.
        tabLayout.setTabsFromPagerAdapter(tabAdapter);
        //给Tab设置自定义样式

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabAt can return null, so such tabs are skipped. Each tab index must also be a
            // valid index into the presenter's title list.
            if (tab != null) {
                tab.setCustomView(tabAdapter.getTabView(i, presenter.getTabTitles().get(i)));
            }
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The name and line views are both marked selected so their state-based styling
                // shows the active tab. A null entry in mTabs is skipped.
                if (tabAdapter.mTabs.get(tab.getPosition()) != null) {
                    tabAdapter.mTabs.get(tab.getPosition()).getTvTabName().setSelected(true);
                    tabAdapter.mTabs.get(tab.getPosition()).getTvTabLine().setSelected(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverses the selection state on the tab being left, so only the current tab
                // stays highlighted.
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_fragment_p;
    }

}
