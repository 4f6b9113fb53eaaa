/*
 * Sets up a two-tab comment pager. getTabTitles and getFragments each build fixed lists of two
 * items, and the item at each index belongs to the same tab. getPagerAdapter wraps getFragments in
 * a FragmentPagerAdapter, which re-reads those lists on every call.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.CommentModel_p;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.CommentView_p;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.CommentNotReaderFragment;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.CommentReadFragment;

import java.util.ArrayList;
import java.util.List;

public class CommentPresenter_p extends RxPresenter{

    private CommentView_p commentView_p;
    private CommentModel_p commentModel_p;

    public CommentPresenter_p(Context context, CommentView_p commentView_p) {
        super(context);
        this.commentView_p = commentView_p;
        commentModel_p = new CommentModel_p();
    }

    /**
     * Index 0 pairs with CommentReadFragment and index 1 with CommentNotReaderFragment from
     * getFragments. If the order changes here, it must change there too.
     */
    public List<String> getTabTitles(){
        List<String> mTitles = new ArrayList<>();
        mTitles.add("人员信息");
        mTitles.add("今日已评");
        return mTitles;
    }

    /** 动态设置显示Fragment */
    public List<Fragment> getFragments() {
        // Each call creates new fragment instances, so no fragment is shared between calls.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CommentReadFragment());
        fragments.add(new CommentNotReaderFragment());
        return fragments;
    }

    /** 设置适配器 */
    public FragmentPagerAdapter getPagerAdapter(FragmentManager fragmentManager) {
        return new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // Builds both fragments and returns one of them. FragmentPagerAdapter only asks
                // for an item when it holds no fragment for that position.
                return getFragments().get(position);
            }

            @Override
            public int getCount() {
                // Always 2, matching the two titles.
                return getFragments().size();
            }
        };
    }

}
