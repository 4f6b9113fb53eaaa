/*
 * Hosts a RecyclerView filled by ReadPresneter_t, which owns the adapter and paging. On init the
 * fragment subscribes to the default EventBus, attaches the list and fetches data. A REFRESH
 * string event moves the presenter back to page 1 and fetches again, until onDestroyView
 * unsubscribes.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.ReadView_t;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.presenter.teacher.ReadPresneter_t;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//老师端学生请假已读列表
public class ReadFragment_t extends BaseFragment<ReadPresneter_t> implements ReadView_t {

    @Override
    protected ReadPresneter_t createPresenter() {
        return new ReadPresneter_t(getActivity(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leave_read;
    }

    @Override
    protected void init(View view) {
        // Registering an object that is already subscribed makes EventBus throw, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        presenter.bindAdapter(recyclerView);
        presenter.getData();
    }

    @Override
    public void showResult(String result) {

    }

    //审批后（LeaveContentActivity 发出 refresh）从第一页重新加载
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(String type) {
        // Other strings on the bus fall through. threadMode MAIN means the reload starts on the UI
        // thread whichever thread posted the event.
        if (TextUtils.equals(type, Constant.REFRESH)) {
            // Reset so that the refreshed list begins again at page 1.
            presenter.page = 1;
            presenter.getData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, REFRESH events no longer reach the fragment.
        EventBus.getDefault().unregister(this);
    }
}
