/*
 * Builds tabbed forum pages. init fetches the forum columns, and each column becomes a tab plus a
 * ForumContentFragment page showing that column's posts. onViewClicked opens PostForumActivity.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.ForumView_p;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.TypeModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.presenter.parent.ForumPresenter_p;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.PostForumActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ForumFragment_p extends BaseFragment<ForumPresenter_p> implements ForumView_p {
    TabLayout tabs;
    ViewPager vpView;
    /**
     * Columns received from the server; while the list is non-empty, loadType makes no request.
     */
    List<TypeModel.ResultBean> list = new ArrayList<>();
    /**
     * Pages kept in column order; resetView appends to this list and the pager adapter reads it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected ForumPresenter_p createPresenter() {
        return new ForumPresenter_p(getActivity(), this);
    }

    @Override
    public void showResult(String result) {
    }

    @Override
    protected void init(View view) {
        loadType();
    }

    public void onViewClicked() {
        startActivity(new Intent(getActivity(), PostForumActivity.class));
    }

    private void loadType() {
        // The fetch is skipped once columns are held, so a repeated init does not add a second set
        // of tabs and pages.
        if (list.size() <= 0) {
            ApiBuilder apiBuilder = new ApiBuilder("app/bbs/findAllColumn").setaClass(TypeModel.class);
            RetrofitManager.getInstance().post(apiBuilder, new CallBack<TypeModel>() {
                @Override
                public void onSuccess(Call<ResponseBody> call, TypeModel model) {
                    if (model.isOk()) {
                        list.clear();
                        list.addAll(model.getResult());
                        resetView(list);
                        // Up to four columns fit as fixed tabs sharing the width, while five or
                        // more use scrolling tabs; six columns, for example, give a scrollable
                        // strip.
                        if (list.size() <= 4) {
                            tabs.setTabMode(TabLayout.MODE_FIXED);
                        } else {
                            tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Tab i and page i are both built from column i, so their order matches. setupWithViewPager
     * rebuilds the tabs from getPageTitle, which reads the same column names. The pages are this
     * fragment's children, so they go with it.
     */
    private void resetView(final List<TypeModel.ResultBean> list) {
        for (int i = 0; i < list.size(); i++) {
            tabs.addTab(tabs.newTab().setText(list.get(i).getName()));
            // Each page gets its column id before it is ever attached, so its first load already
            // filters by that column.
            fragments.add(new ForumContentFragment().changeColumnId(list.get(i).getId()));
        }
        // FragmentPagerAdapter keeps created pages in the child fragment manager and calls getItem
        // only for a page it does not hold yet, so the instances in fragments are the ones first
        // shown.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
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
                return list.get(position).getName();
            }
        };
        vpView.setAdapter(fragmentPagerAdapter);
        tabs.setupWithViewPager(vpView);
        // This call fills the tabs once more from the same adapter's titles, which are the column
        // names.
        tabs.setTabsFromPagerAdapter(fragmentPagerAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum_fragment_p;
    }

}
