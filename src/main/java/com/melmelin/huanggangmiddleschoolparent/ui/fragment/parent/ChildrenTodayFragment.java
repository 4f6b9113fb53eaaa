/*
 * Shows a list of BusStudentClockBean entries with a ChildrenTodayEntity, and lets the user dial a
 * phone number from the list. The two-argument constructor stores both values as JSON in the
 * fragment arguments, and init reads them back and hands them to ChildrenTodayAdapter. The
 * fragment passes itself to the adapter as the click listener, so footer clicks come back to
 * onFooterClick, which opens the dialer.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.ChildrenTodayFragmentView;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BusStudentClockBean;
import com.melmelin.huanggangmiddleschoolparent.network.entity.ChildrenTodayEntity;
import com.melmelin.huanggangmiddleschoolparent.presenter.parent.ChildrenTodayFragmentPresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.ChildrenTodayAdapter;
import com.melmelin.huanggangmiddleschoolparent.ui.listener.OnItemClickRecyclerViewListener;

import java.util.ArrayList;
import java.util.List;

public class ChildrenTodayFragment extends BaseFragment<ChildrenTodayFragmentPresenter> implements ChildrenTodayFragmentView,OnItemClickRecyclerViewListener {
    RecyclerView recyclerView;
    private ChildrenTodayAdapter adapter;
    List<BusStudentClockBean> list;
    ChildrenTodayEntity teacherMsg;

    /** The system recreates the page with this; its data comes back from the arguments. */
    public ChildrenTodayFragment() {
    }

    /**
     * Both arguments are kept in the fragment's arguments as JSON, so a recreated page shows the
     * same data. The list may be null or empty; init handles that case.
     */
    public ChildrenTodayFragment(List<BusStudentClockBean> list, ChildrenTodayEntity teacherMsg) {
        Bundle arguments = new Bundle();
        arguments.putString("list", new Gson().toJson(list));
        arguments.putString("teacherMsg", new Gson().toJson(teacherMsg));
        setArguments(arguments);
    }

    @Override
    protected ChildrenTodayFragmentPresenter createPresenter() {
        return new ChildrenTodayFragmentPresenter(getActivity(), this);
    }

    @Override
    public void showResult(String result) {

    }

    @Override
    protected void init(View view) {
        // The TypeToken keeps the element type, so Gson rebuilds BusStudentClockBean objects
        // instead of generic maps. A null list stored by the constructor comes back as null here.
        list = new Gson().fromJson(getArguments().getString("list"), new TypeToken<List<BusStudentClockBean>>() {
        }.getType());
        teacherMsg = new Gson().fromJson(getArguments().getString("teacherMsg"), ChildrenTodayEntity.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // An empty or missing list is replaced by two blank BusStudentClockBean entries, so the
        // adapter always has two rows to bind.
        if (list == null || list.size() <= 0) {
            list = new ArrayList<>();
            list.add(new BusStudentClockBean());
            list.add(new BusStudentClockBean());
        }
        // Passing this as the listener is what routes the adapter's header, footer and item clicks
        // to the methods below.
        adapter = new ChildrenTodayAdapter(getActivity(), list, this,teacherMsg);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_children_today;
    }

    @Override
    public void onHeaderClick(String tel) {

    }

    @Override
    public void onFooterClick(String tel) {
        // A null or empty number is ignored, so the dialer never opens with a bare "tel:" URI.
        if(!TextUtils.isEmpty(tel)){
            callPhone(tel);
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * ACTION_DIAL only fills in the number in the dialer, and the user still places the call. For
     * example, "12345" becomes the URI "tel:12345".
     */
    public void callPhone(String phoneNum){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse( "tel:" +phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

}
