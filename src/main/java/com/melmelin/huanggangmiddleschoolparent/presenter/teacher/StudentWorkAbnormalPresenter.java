/*
 * Supplies the two-page layout of the attendance-anomaly screen: tab title resource ids, matching
 * fragments, and a pager adapter built over those fragments. Unlike StudentLeavePresenter, it
 * returns the adapter to the caller instead of attaching it to a ViewPager or TabLayout itself.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.teacher;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.teacher.StudentWorkAbnormalModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.StudentWorkAbnormalView;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher.AbnormalMessageFragment;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher.ClassMangementFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生考勤异常
 */
public class StudentWorkAbnormalPresenter  extends RxPresenter{
    private StudentWorkAbnormalView abnormalView;
    private StudentWorkAbnormalModel abnormalModel;

    public StudentWorkAbnormalPresenter(Context mContext, StudentWorkAbnormalView abnormalView) {
        super(mContext);
        this.abnormalView = abnormalView;
        abnormalModel = new StudentWorkAbnormalModel();
    }

    /**
     * Returns string resource ids, not resolved text, so the caller must resolve them; index order
     * matches getFragments.
     */
    public List<Integer> getTabTitles() {
        List<Integer> list = new ArrayList<>();
        list.add(R.string.class_mangement);
        list.add(R.string.abnormal_message);
        return list;
    }

    /**
     * Each call builds a new list holding new fragment instances.
     */
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ClassMangementFragment());
        fragments.add(new AbnormalMessageFragment());
        return fragments;
    }

    /**
     * getItem and getCount both rebuild the list through getFragments, so the count is 2 and the
     * positions are 0 and 1.
     */
    public FragmentPagerAdapter getFragmentPagerAdapter(FragmentManager fragmentManager) {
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
        return pagerAdapter;
    }
}
