/*
 * Supplies the parts of a four-page notice screen: a list of titles read from string resources and
 * a list of fragments. Both lists are built in the same order, so entry i of one matches entry i
 * of the other. The presenter keeps no state of its own beyond the inherited context, and each
 * call builds fresh lists.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.utils.StringUtils;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.CampusBulletinFragment;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.CampusTelephoneDirectoryFragment;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.ChargingNoticeFragment;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.PerformanceNoticeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的用途：校园通知
 */
public class SchoolNoticePresenter extends RxPresenter {

    public SchoolNoticePresenter(Context mContext) {
        super(mContext);
    }

    /**
     * 获取table页标签
     */
    private List<String> getTabTitles() {
        // Titles are resolved through the inherited mContext, so it must be set before this runs.
        // The order here must stay in step with getFragments.
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(StringUtils.getStringValue(R.string.campus_bulletin, mContext));
        tabTitles.add(StringUtils.getStringValue(R.string.performance_notice, mContext));
        tabTitles.add(StringUtils.getStringValue(R.string.charging_notice, mContext));
        tabTitles.add(StringUtils.getStringValue(R.string.campus_telephone_directory, mContext));
        return tabTitles;
    }

    /**
     * 获取ViewPager页
     */
    public List<Fragment> getFragments() {
        // Each call creates new fragment instances instead of reusing earlier ones, so calling it
        // twice yields two separate sets.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CampusBulletinFragment());
        fragments.add(new PerformanceNoticeFragment());
        fragments.add(new ChargingNoticeFragment());
        fragments.add(new CampusTelephoneDirectoryFragment());
        return fragments;
    }
}
