/*
 * Loads today's courses for each child and turns the result into tab titles and pages. getData
 * subscribes to the model and hands the subscription to add. On success it either opens
 * RegisterActivity or passes the same result list, twice, to getTabTitles. That method pushes one
 * title per non-null child to the view, together with the list stripped of null entries.
 * getFragments then builds one page per title. getDate is separate: it formats the current time.
 */
package com.melmelin.huanggangmiddleschoolparent.presenter.parent;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.melmelin.huanggangmiddleschoolparent.controller.model.parent.ChildrenTodayModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.ChildrenTodayView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseObserver;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ChildrenTodayEntity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.RegisterActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.ChildrenTodayFragment;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ChildrenTodayPresenter extends RxPresenter {
    private ChildrenTodayModel todayModel;
    private ChildrenTodayView todayView;

    public ChildrenTodayPresenter(Context context, ChildrenTodayView todayView) {
        super(context);
        this.todayView = todayView;
        todayModel = new ChildrenTodayModel();
    }

    /** 按给定格式返回当前日期 */
    public String getDate(String pattern) {
        // TextUtils.isEmpty is true for both null and "", so either input returns "" without
        // building a formatter.
        if (TextUtils.isEmpty(pattern)) {
            return "";
        }else {
            // Uses the default locale. For example, the pattern yyyy-MM-dd gives a four-digit
            // year, a two-digit month and a two-digit day joined by hyphens.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            return simpleDateFormat.format(new Date(System.currentTimeMillis()));
        }
    }

    /** 查询学生今日课程 */
    public void getData(String type) {
        // The returned observable is subscribed right away. onDisposable passes the subscription
        // to add, so the presenter keeps track of it.
        todayModel.findCoursesByType(type).subscribe(new BaseObserver<BaseEntity<List<ChildrenTodayEntity>>>(mContext) {
            @Override
            protected void onSuccess(BaseEntity<List<ChildrenTodayEntity>> data) {
                // An E value of "-1" sends the user to RegisterActivity, and in that case no
                // titles reach the view.
                if(data.getE().equals("-1")){
                    mContext.startActivity(new Intent(mContext, RegisterActivity.class));
                }else {
                    // The same list is passed as both arguments. Because removing nulls changes it
                    // in place, the titles and the pages are built from one list.
                    getTabTitles(data.getResult(), data.getResult());
                }
            }

            @Override
            protected void onDisposable(Disposable d) {
                add(d);
            }
        });
    }

    /** 动态设置tab标题 */
    private void getTabTitles(List<ChildrenTodayEntity> mData, List<ChildrenTodayEntity> entity) {
        // Starts empty, so a null or empty result still reaches the view as zero titles.
        List<String> mTitles = new ArrayList<>();
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                ChildrenTodayEntity todayEntity = mData.get(i);
                // Null entries are skipped here and dropped from the pages below, so title i
                // matches entity i.
                if (todayEntity != null) {
                    mTitles.add(todayEntity.getStudentName());
                }
            }
        }
        // For example, [A, null, B] gives the titles [name of A, name of B] and leaves the list as
        // [A, B], so the positions line up.
        if (entity != null) entity.removeAll(Collections.singleton(null));
        todayView.getTabTitles(mTitles, entity);
    }

    /** 动态设置显示Fragment */
    public List<Fragment> getFragments(List<String> mTitles, List<ChildrenTodayEntity> entity) {
        // One page is made per title. If the entity list is shorter, the extra pages get an empty
        // course list and a blank entity. For example, 3 titles and 2 entities give 3 pages, and
        // the third is empty.
        List<Fragment> fragments = new ArrayList<>();
        if (mTitles != null && mTitles.size() > 0) {
            for (int i = 0; i < mTitles.size(); i++) {
                if (entity != null && entity.size() > i) {
                    // The page receives both that child's course list and the child entity.
                    fragments.add(new ChildrenTodayFragment(entity.get(i).getList(), entity.get(i)));
                } else {
                    fragments.add(new ChildrenTodayFragment(new ArrayList<>(), new ChildrenTodayEntity()));
                }
            }
        }
        return fragments;
    }

}
