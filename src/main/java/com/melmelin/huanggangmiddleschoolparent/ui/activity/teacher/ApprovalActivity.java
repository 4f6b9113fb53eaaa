/*
 * Shows two tabs, "已阅" and "未阅", each backed by a fragment in a ViewPager. resetView fills a
 * fragment list in tab order, wraps it in a FragmentPagerAdapter whose page titles are chosen by
 * position, then links the TabLayout to the pager so that tabs and pages stay in step.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher.ApprovalFragment;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher.ApprovaledFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看审阅
 */
public class ApprovalActivity extends BaseActionBarActivity {


    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.vp_view)
    ViewPager vpView;

    /**
     * Page position indexes this list: 0 is ApprovaledFragment and 1 is ApprovalFragment. getItem
     * and getCount read it directly.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval);
        ButterKnife.bind(this);
        setTvMainTitle("查看审阅");
        resetView();
    }

    /**
     * Must run after ButterKnife.bind, since tabs and vpView are used here.
     */
    private void resetView() {
        // Tabs added by hand are replaced once setupWithViewPager rebuilds the tab row from the
        // adapter's page titles.
        tabs.addTab(tabs.newTab().setText("已阅"));
        fragments.add(new ApprovaledFragment());
        tabs.addTab(tabs.newTab().setText("未阅"));
        fragments.add(new ApprovalFragment());


        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return "已阅";
                } else {
                    return "未阅";
                }
            }
        };

        vpView.setAdapter(adapter);
        // From here on, selecting a tab moves the pager and swiping moves the tab indicator.
        tabs.setupWithViewPager(vpView);
        tabs.setTabsFromPagerAdapter(adapter);
    }


}
