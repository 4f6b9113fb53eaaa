/*
 * Attaches a two-page adapter to a ViewPager: a leave page at position 0 and an attendance total
 * page at position 1. No tabs are set up here.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.teacher;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.melmelin.huanggangmiddleschoolparent.controller.model.teacher.WorkModel_t;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.WorkView_t;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher.LeaveFragment_t;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher.WorkTotalFragment;

import java.util.ArrayList;
import java.util.List;

public class WorkPresenter_t extends RxPresenter {
    private WorkModel_t workModel_t;
    private WorkView_t workView_t;

    public WorkPresenter_t(Context mContext, WorkView_t workView_t) {
        super(mContext);
        this.workView_t = workView_t;
        workModel_t = new WorkModel_t();
    }


    /**
     * Position order is LeaveFragment_t first, then WorkTotalFragment; each call creates new
     * instances.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new LeaveFragment_t());
        fragments.add(new WorkTotalFragment());
        return fragments;

    }

    public void setAdapter(ViewPager mViewPager, FragmentManager fragmentManager) {
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // Both adapter methods call getFragments, so the count is 2 and the positions must
                // stay within 0 to 1.
                return getFragments().get(position);
            }

            @Override
            public int getCount() {
                return getFragments().size();
            }
        };
        // The adapter is attached directly to the given ViewPager; nothing is returned.
        mViewPager.setAdapter(pagerAdapter);
    }
}
