/*
 * Shows one tab per child for a day's attendance. onCreate picks the date, either the "date" extra
 * or today formatted as yyyy-MM-dd, and asks the presenter for data. The presenter answers through
 * getTabTitles, which builds one fragment per child, binds them to the ViewPager and TabLayout,
 * and replaces each tab with a custom view from ChildrenTodayTabAdapter. Tab selection then
 * toggles the selected state of that tab's name and line views.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.ChildrenTodayView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActivity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ChildrenTodayEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.TabStuWorkAbnormalModel;
import com.melmelin.huanggangmiddleschoolparent.network.enums.DrawableEnum;
import com.melmelin.huanggangmiddleschoolparent.presenter.parent.ChildrenTodayPresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.ChildrenTodayTabAdapter;

import java.util.List;

//孩子今日考勤，每个孩子一个tab；extra date为历史记录的日期，没有则查今天
public class ChildrenTodayActivity extends BaseActivity<ChildrenTodayPresenter> implements ChildrenTodayView {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ChildrenTodayTabAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_children_today);
        setTextviewDrawable(R.mipmap.img_back, tvLeft, DrawableEnum.LEFT);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        String date = getIntent().getStringExtra("date");
        // With no date the title is 孩子今日; otherwise it is the date string itself.
        setTvMainTitle(TextUtils.isEmpty(date) ? "孩子今日" : date);
        //今日页右上角进入历史考勤
        if (TextUtils.isEmpty(date)) {
            tvRight.setText("历史记录");
            tvRight.setOnClickListener(v -> startActivity(new Intent(this, HistoryRecordChildrenActivity.class)));
        }
        // The same emptiness test chooses the query date, so a history entry and today go through
        // one flow.
        presenter.getData(TextUtils.isEmpty(date) ? presenter.getDate("yyyy-MM-dd") : date);
    }

    @Override
    protected ChildrenTodayPresenter createPresenter() {
        return new ChildrenTodayPresenter(this, this);
    }

    @Override
    public void showResult(String result) {

    }

    @Override
    public void getTabTitles(List<String> titles, List<ChildrenTodayEntity> childrens) {
        // titles needs at least as many entries as fragments, because each tab i below reads
        // titles.get(i).
        final List<Fragment> fragments = presenter.getFragments(titles, childrens);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Creates one tab per fragment from the adapter's count, and the loop below gives each of
        // those tabs its custom view.
        tabLayout.setupWithViewPager(viewPager);
        tabAdapter = new ChildrenTodayTabAdapter(this, titles.size());
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(tabAdapter.getTabView(i, titles.get(i)));
        }
        // Added after the tabs are set up, so it reacts only to later selection changes.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabState(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabState(tab.getPosition(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setTabState(int position, boolean selected) {
        // Positions with no stored tab are skipped.
        TabStuWorkAbnormalModel tab = tabAdapter.mTabs.get(position);
        if (tab != null) {
            tab.getTvTabName().setSelected(selected);
            tab.getTvTabLine().setSelected(selected);
        }
    }
}
