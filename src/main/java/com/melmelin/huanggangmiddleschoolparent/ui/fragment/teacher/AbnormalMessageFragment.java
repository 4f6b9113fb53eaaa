/*
 * Lists students for the teacher's abnormal-message view, lets the teacher check some or all of
 * them, and sends the checked ids on to PushMessageActivity. init registers for EventBus, builds
 * the adapter over mData and asks the presenter for data. The presenter answers through getData,
 * which swaps mData and shows the select-all toggle only when there are rows. Row taps, the
 * select-all toggle and the footer button all read and write the checked flags on the same mData
 * entities, so the footer sees whatever mix of taps came before it. A "refresh" string posted on
 * EventBus reloads the list.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.AbnormalMessageView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ClassManagementEntity;
import com.melmelin.huanggangmiddleschoolparent.network.utils.RecycleViewDivider;
import com.melmelin.huanggangmiddleschoolparent.network.utils.StringUtils;
import com.melmelin.huanggangmiddleschoolparent.presenter.teacher.AbnormalMessagePresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher.PushMessageActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.EmptyView;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.AbnormalMessageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AbnormalMessageFragment extends BaseFragment<AbnormalMessagePresenter> implements AbnormalMessageView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Current rows; replaced wholesale by getData, so the listeners read this field at click time
     * rather than keeping their own copy.
     */
    private List<ClassManagementEntity> mData = new ArrayList<>();
    /**
     * Scratch list, refilled on each footer tap with the ids of the checked rows.
     */
    private List<String> ids = new ArrayList<>();
    private AbnormalMessageAdapter adapter;
    private View footerView;
    @BindView(R.id.tv_all_selector)
    TextView tvSelector;

    @Override
    protected AbnormalMessagePresenter createPresenter() {
        return new AbnormalMessagePresenter(getActivity(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_abnormal_message;
    }

    @Override
    protected void init(final View view) {
        // EventBus rejects a second register of the same subscriber, so the check keeps init from
        // failing when it runs again for a new view.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(LinearLayoutManager.VERTICAL, 20, getActivity()));
        bindAdapter();
        // Data comes back later through getData; bindAdapter has to run first because getData
        // calls adapter.replaceData.
        presenter.getDatas();
    }

    @Override
    public void showResult(String data) {
    }

    /**
     * Runs on the main thread, so presenter.getDatas and the view updates it leads to start there;
     * any string other than "refresh" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refeshEvent(String type) {
        if (TextUtils.equals(type, "refresh")) {
            presenter.getDatas();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops refresh events from reaching a fragment whose views are gone.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_all_selector)
    void click() {
        // Flips the toggle first, then copies its new state into every row: selected checks all
        // rows, unselected clears all. With no rows only the toggle changes.
        tvSelector.setSelected(!tvSelector.isSelected());
        if (tvSelector.isSelected()) {
            if (mData != null && mData.size() > 0) {
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).setChecked(true);
                }
                adapter.replaceData(mData);
            }
        } else {
            if (mData != null && mData.size() > 0) {
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).setChecked(false);
                }
                adapter.replaceData(mData);
            }
        }
    }

    /**
     * Fixed at "0"; ClassMangementFragment returns the same value after its abnormal row is
     * tapped.
     */
    @Override
    public String getState() {
        return "0";
    }

    @Override
    public void getData(List<ClassManagementEntity> returnList) {
        mData = returnList;
        // INVISIBLE rather than GONE keeps the toggle's space in the layout when the list is
        // empty.
        if (mData != null && mData.size() > 0) {
            tvSelector.setVisibility(View.VISIBLE);
        } else {
            tvSelector.setVisibility(View.INVISIBLE);
        }
        adapter.replaceData(mData);
    }

    private void bindAdapter() {
        adapter = new AbnormalMessageAdapter(R.layout.item_abnormal_message, mData);
        footerView = getActivity().getLayoutInflater().inflate(R.layout.footer_abnormal_message, null);
        adapter.addFooterView(footerView);
        adapter.setEmptyView(EmptyView.getEmptyView(getActivity()));
        // Keeps the footer button shown next to the empty view, so it can still be tapped when
        // there are no rows.
        adapter.setHeaderFooterEmpty(true, true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Inverts only the tapped row's flag and redraws; the select-all toggle is left as
                // it was.
                if (mData != null && mData.size() > 0) {
                    mData.get(position).setChecked(!mData.get(position).isChecked());
                    adapter.replaceData(mData);
                }
            }
        });
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared first so ids from an earlier tap are not sent again.
                ids.clear();
                if (mData != null && mData.size() > 0) {
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).isChecked()) {
                            ids.add(mData.get(i).getId());
                        }
                    }
                }
                if (ids != null && ids.size() > 0) {
                    // Ids are joined with commas: checked ids 12 and 15 give "12,15", passed under
                    // the extra key "date".
                    startActivity(new Intent(getActivity(), PushMessageActivity.class).putExtra("date", StringUtils.join(",", ids)));
                } else {
                    // With nothing checked, a toast asks the teacher to pick students and the next
                    // screen is not opened.
                    showToast("请选择需要处理的学生");
                }
            }
        });
    }

}
