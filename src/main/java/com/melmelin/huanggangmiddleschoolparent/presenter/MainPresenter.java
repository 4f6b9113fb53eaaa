/*
 * Builds the main screen's tab bar as three lists of icons, titles and fragments, chosen by
 * Constant.idType. Teachers get the comment tab only when the stored isTeacherDirector preference
 * is not "0". Each list applies that condition in the same place, so for a given role and flag all
 * three have the same length: five entries, or four for a teacher whose flag is "0".
 */
package com.melmelin.huanggangmiddleschoolparent.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.model.MainModel;
import com.melmelin.huanggangmiddleschoolparent.controller.view.MainView;
import com.melmelin.huanggangmiddleschoolparent.network.base.RxPresenter;
import com.melmelin.huanggangmiddleschoolparent.network.utils.PreferenceUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.CommentFragment;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.CommentFragment_p;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.ForumFragment_p;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.HomeFragment;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.LeaveFragment_p;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent.ParentCenterFragment;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher.HomeFragment_t;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher.TeacherCenterFragment;
import com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher.WorkFragment_t;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends RxPresenter {

    private MainModel mMainModel;
    private MainView mMainView;

    public MainPresenter(Context context, MainView mView) {
        super(context);
        this.mMainView = mView;
        this.mMainModel = new MainModel();
    }

    /**
     * A missing isTeacherDirector preference reads as "", which is not "0", so the comment icon is
     * still added. For a teacher with the stored value "0" the list is home, forum, leave, user.
     */
    public List<Integer> getTabImg() {
        List<Integer> mImgList = new ArrayList<>();
        mImgList.add(R.drawable.selector_tab_home);
        mImgList.add(R.drawable.selector_tab_forum);
        mImgList.add(R.drawable.selector_tab_leave);
        if (Constant.idType == Constant.TEACHER_TYPE) {
            // The test is an exact string match, so any stored value other than "0", including
            // "false", keeps the tab.
            if (!PreferenceUtils.getPrefString(mContext, "isTeacherDirector", "").equals("0")) {
                mImgList.add(R.drawable.selector_tab_comment);
            }
        } else {
            mImgList.add(R.drawable.selector_tab_comment);
        }
        mImgList.add(R.drawable.selector_tab_user);
        return mImgList;
    }

    /**
     * The third title differs by role: work for teachers and leave for parents. The comment title
     * follows the same director rule as the icons.
     */
    public List<Integer> getTabTitle() {
        List<Integer> mTabTitle = new ArrayList<>();
        mTabTitle.add(R.string.home);
        mTabTitle.add(R.string.forum);
        if (Constant.idType == Constant.TEACHER_TYPE) {
            mTabTitle.add(R.string.work);
            if (!PreferenceUtils.getPrefString(mContext, "isTeacherDirector", "").equals("0")) {
                mTabTitle.add(R.string.comment);
            }
        } else {
            mTabTitle.add(R.string.leave);
            mTabTitle.add(R.string.comment);
        }
        mTabTitle.add(R.string.my_center);
        return mTabTitle;
    }

    /**
     * New fragment instances are created on every call, so calling it twice yields separate
     * fragments.
     */
    public List<Fragment> getTabFragments() {
        List<Fragment> mFragments = new ArrayList<>();
        if (Constant.idType == Constant.TEACHER_TYPE) {
            mFragments.add(new HomeFragment_t());
            // Both roles use the same forum fragment class.
            mFragments.add(new ForumFragment_p());
            mFragments.add(new WorkFragment_t());
            if (!PreferenceUtils.getPrefString(mContext, "isTeacherDirector", "").equals("0")) {
                mFragments.add(new CommentFragment_p());
            }
            mFragments.add(new TeacherCenterFragment());
        } else {
            mFragments.add(new HomeFragment());
            mFragments.add(new ForumFragment_p());
            mFragments.add(new LeaveFragment_p());
            mFragments.add(new CommentFragment());
            mFragments.add(new ParentCenterFragment());
        }
        return mFragments;
    }
}
