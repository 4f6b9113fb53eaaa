/*
 * Shows a teacher's class: a header with the class name, total students and per-status counts,
 * above a list of students that can be filtered by tapping a status row. init builds the header,
 * asks the presenter for both the counts and the list, and then attaches the adapter; the results
 * come back through getClockTotalNum and getData. Tapping a row stores its code in state and
 * reloads, and the presenter receives this fragment as its view, where getState exposes that code.
 * A "refresh" EventBus event reloads both the counts and the list.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.ClassManagementView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ClassClockNumEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ClassManagementEntity;
import com.melmelin.huanggangmiddleschoolparent.network.utils.RecycleViewDivider;
import com.melmelin.huanggangmiddleschoolparent.presenter.teacher.ClassManagementPresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.EmptyView;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.ClassManagementAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassMangementFragment extends BaseFragment<ClassManagementPresenter> implements ClassManagementView, View.OnClickListener {

    @BindView(R.id.rc_view)
    RecyclerView recyclerView;
    private List<ClassManagementEntity> mData = new ArrayList<>();
    private ClassManagementAdapter adapter;
    @BindView(R.id.ll_leave)
    LinearLayout llLeave;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_abnormal)
    LinearLayout llAbnormal;
    /**
     * Status filter: empty until a header row is tapped, then "0", "1" or "2" as set in onClick.
     */
    private String state = "";
    private View headerView;
    TextView tvGrade;
    TextView tvTotal;
    TextView tvNormal;
    TextView tvAbnormal;
    TextView tvLeave;
    /**
     * Last counts received; written and read only inside getClockTotalNum.
     */
    private ClassClockNumEntity classMsg;

    @Override
    protected ClassManagementPresenter createPresenter() {
        return new ClassManagementPresenter(getActivity(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_mangement;
    }

    @Override
    protected void init(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(LinearLayoutManager.VERTICAL, 20, getActivity()));
        // Inflated with the list as parent but not attached, so its layout params fit the
        // RecyclerView before addHeaderView adds it.
        headerView = getLayoutInflater().inflate(R.layout.header_class_mangement, recyclerView, false);
        tvGrade = headerView.findViewById(R.id.tv_grade_class);
        tvTotal = headerView.findViewById(R.id.tv_total_number);
        tvLeave = headerView.findViewById(R.id.tv_leave_number);
        tvNormal = headerView.findViewById(R.id.tv_normal_number);
        tvAbnormal = headerView.findViewById(R.id.tv_abnormal_number);
        // The three status rows are reassigned to the header's own views, so the click listeners
        // below go on the rows the user actually sees.
        llLeave = headerView.findViewById(R.id.ll_leave);
        llNormal = headerView.findViewById(R.id.ll_normal);
        llAbnormal = headerView.findViewById(R.id.ll_abnormal);

        presenter.getClockTotalNum();
        presenter.getDatas();
        adapter = new ClassManagementAdapter(R.layout.item_class_mangement, mData);
        adapter.addHeaderView(headerView);
        adapter.setEmptyView(EmptyView.getEmptyView(getActivity()));
        // Keeps the header shown with the empty view, so the status rows stay tappable when a
        // filter returns no students.
        adapter.setHeaderAndEmpty(true);
        recyclerView.setAdapter(adapter);
        llAbnormal.setOnClickListener(this);
        llLeave.setOnClickListener(this);
        llNormal.setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void showResult(String data) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refeshEvent(String type) {
        // Both calls run, so the counts and the current filtered list stay in step after a change
        // made elsewhere.
        if (TextUtils.equals(type, "refresh")) {
            presenter.getDatas();
            presenter.getClockTotalNum();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in init, so a view made again registers afresh.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public void getData(List<ClassManagementEntity> returnList) {
        mData = returnList;
        adapter.replaceData(mData);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getClockTotalNum(ClassClockNumEntity classMsg) {
        this.classMsg = classMsg;
        // Example: clocks of type "0" with num 3 and type "2" with num 1 set abnormal to 3 and
        // leave to 1, while normal keeps its previous text.
        tvGrade.setText(classMsg.getClassName());
        tvTotal.setText(this.classMsg.getStudentNum() + "");
        if (this.classMsg.getClocks() != null) {
            for (int i = 0; i < this.classMsg.getClocks().size(); i++) {
                ClassClockNumEntity.ClocksBean clocksBean = this.classMsg.getClocks().get(i);
                // Null entries are skipped, and types other than "0", "1" and "2" change nothing.
                if (clocksBean != null) {
                    if (TextUtils.equals(clocksBean.getType(), "0")) {
                        tvAbnormal.setText(clocksBean.getNum() + "");
                    } else if (TextUtils.equals(clocksBean.getType(), "1")) {
                        tvNormal.setText(clocksBean.getNum() + "");
                    } else if (TextUtils.equals(clocksBean.getType(), "2")) {
                        tvLeave.setText(clocksBean.getNum() + "");
                    }
                }
            }
        }
    }

    /**
     * state is set before getDatas, so getState already returns the new code when the reload
     * starts; taps on any other view do nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_leave) {
            state = "2";
            presenter.getDatas();
        } else if (view.getId() == R.id.ll_normal) {
            state = "1";
            presenter.getDatas();
        } else if (view.getId() == R.id.ll_abnormal) {
            state = "0";
            presenter.getDatas();
        }
    }
}
