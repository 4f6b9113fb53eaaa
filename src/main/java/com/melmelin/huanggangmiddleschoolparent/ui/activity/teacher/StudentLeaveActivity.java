/*
 * Teacher screen for student leave. It inflates a layout holding a TabLayout and a ViewPager. It
 * then hands both views, with the support fragment manager, to StudentLeavePresenter, which builds
 * the tabs and pages.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.StudentLeaveView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActivity;
import com.melmelin.huanggangmiddleschoolparent.network.enums.DrawableEnum;
import com.melmelin.huanggangmiddleschoolparent.presenter.teacher.StudentLeavePresenter;

import butterknife.BindView;

//老师学生请假
public class StudentLeaveActivity extends BaseActivity<StudentLeavePresenter> implements StudentLeaveView {
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_leave);
        setTextviewDrawable(R.mipmap.img_back, tvLeft, DrawableEnum.LEFT);
        init();
    }

    /**
     * Supplies the presenter that init uses; this activity is passed for both constructor
     * arguments.
     */
    @Override
    protected StudentLeavePresenter createPresenter() {
        return new StudentLeavePresenter(this, this);
    }

    @Override
    public void showResult(String result) {

    }

    /**
     * Runs after setContentView, so the views it passes on come from the inflated layout. The
     * fragment manager lets the presenter's pages be hosted by this activity.
     */
    private void init(){
        presenter.bindAdapter(tabLayout,viewPager,getSupportFragmentManager());
    }
}
