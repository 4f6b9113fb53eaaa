/*
 * Tabbed student attendance statistics screen in which StudentWorkAbnormalPresenter supplies both
 * the pager's fragment adapter and the tab titles. init connects the pages to the tabs and gives
 * each tab a custom view, built by StuWorkAbnormalTabPageAdapter from its title. It then attaches
 * a listener that marks the name and line views of the chosen tab as selected.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.StudentWorkAbnormalView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActivity;
import com.melmelin.huanggangmiddleschoolparent.network.enums.DrawableEnum;
import com.melmelin.huanggangmiddleschoolparent.presenter.teacher.StudentWorkAbnormalPresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.StuWorkAbnormalTabPageAdapter;

import butterknife.BindView;

//学生考勤统计
public class StudentWorkAbnormalActivity extends BaseActivity<StudentWorkAbnormalPresenter> implements StudentWorkAbnormalView{
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Owns the custom tab views; the tab listener reads them back through mTabs by tab position.
     */
    private StuWorkAbnormalTabPageAdapter pageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_work_abnormal);
        setTextviewDrawable(R.mipmap.img_back, tvLeft, DrawableEnum.LEFT);
        init();
    }

    @Override
    protected StudentWorkAbnormalPresenter createPresenter() {
        return new StudentWorkAbnormalPresenter(this, this);
    }

    @Override
    public void showResult(String result) {

    }

    private void init(){
        // The pager needs its adapter before setupWithViewPager, which builds its tabs from that
        // adapter.
        viewPager.setAdapter(presenter.getFragmentPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // Sized from the presenter's title list. The loop below indexes getTabTitles by tab
        // position, so the tab count must not exceed that list's size.
        pageAdapter = new StuWorkAbnormalTabPageAdapter(this, presenter.getTabTitles().size());
        tabLayout.setTabsFromPagerAdapter(pageAdapter);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pageAdapter.getTabView(i, presenter.getTabTitles().get(i)));
            }
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A position with no stored entry is skipped. Moving from tab 0 to tab 1 clears
                // the selected state on tab 0's name and line and sets it on tab 1's.
                if (null != pageAdapter.mTabs.get(tab.getPosition())) {
                    pageAdapter.mTabs.get(tab.getPosition()).getTvTabName().setSelected(true);
                    pageAdapter.mTabs.get(tab.getPosition()).getTvTabLine().setSelected(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (null != pageAdapter.mTabs.get(tab.getPosition())) {
                    pageAdapter.mTabs.get(tab.getPosition()).getTvTabName().setSelected(false);
                    pageAdapter.mTabs.get(tab.getPosition()).getTvTabLine().setSelected(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
