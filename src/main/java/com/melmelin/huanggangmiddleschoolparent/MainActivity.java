/*
 * Main screen that pairs each page fragment from the presenter with a tab icon and title by list
 * index. onCreate gets three parallel lists from the presenter and gives the fragments to a
 * ViewPager. It then links the TabLayout to that pager and replaces each tab with a custom view
 * built by MyTabPagerAdapter. After that, tab selection changes switch the selected state of that
 * tab's text and icon. Picture picks started from this activity come back here and are passed on
 * over EventBus.
 */
package com.melmelin.huanggangmiddleschoolparent;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.melmelin.huanggangmiddleschoolparent.app.MyApplication;
import com.melmelin.huanggangmiddleschoolparent.controller.view.MainView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActivity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.TabModel;
import com.melmelin.huanggangmiddleschoolparent.presenter.MainPresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.MyTabPagerAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

//主页：底部tab，图标、标题、页面按位置对应
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {
    private MyTabPagerAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        goneTitle(true);
        MyApplication.getInstance().addActivity(this);
        final List<Fragment> fragments = presenter.getTabFragments();
        // These lists are read by tab index in the loop below, so imgs and titles need at least
        // one entry per fragment or the loop throws IndexOutOfBoundsException.
        List<Integer> imgs = presenter.getTabImg();
        List<Integer> titles = presenter.getTabTitle();
        ViewPager viewPager = findViewById(R.id.vp_main);
        TabLayout tabLayout = findViewById(R.id.tab_main);
        // Setting the limit to the fragment count keeps every page alive offscreen, so no tab's
        // fragment view is torn down while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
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
        tabLayout.setupWithViewPager(viewPager);
        tabAdapter = new MyTabPagerAdapter(this, fragments.size());
        // setupWithViewPager has just created one tab per adapter page, so this count equals
        // fragments.size().
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(tabAdapter.getTabView(i, imgs.get(i), titles.get(i)));
        }
        // The listener is added after setup, so only later selection changes reach setTabState;
        // reselecting the current tab does nothing.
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
        // A null entry at this position is skipped instead of throwing.
        TabModel tab = tabAdapter.mTabs.get(position);
        if (tab != null) {
            tab.getTvTab().setSelected(selected);
            tab.getIvTab().setSelected(selected);
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this, this);
    }

    @Override
    public void showResult(String result) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //请假页面在本页面打开的选图，结果交给LeaveFragment_p
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only a successful picture-selector request is forwarded, and the picked media list
            // goes to every EventBus subscriber of that list type.
            EventBus.getDefault().post(PictureSelector.obtainMultipleResult(data));
        }
    }
}
