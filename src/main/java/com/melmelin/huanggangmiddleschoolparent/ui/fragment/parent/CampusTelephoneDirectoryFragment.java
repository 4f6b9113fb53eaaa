/*
 * Shows the school's department phone directory and dials a number when its call button is tapped.
 * loadData fetches the whole directory from findPhone in one request and refills list, which
 * CallPhoneAdapter displays. A tap first asks for the CALL_PHONE permission through RxPermissions
 * and calls ContactsUtils.callPhone only once that permission is granted.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.Manifest;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.permissions.RxPermissions;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.CampusTelephoneDirectoryView;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.CampusPhoneModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.ContactsUtils;
import com.melmelin.huanggangmiddleschoolparent.presenter.parent.CampusTelephoneDirectoryPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class CampusTelephoneDirectoryFragment extends BaseFragment<CampusTelephoneDirectoryPresenter> implements CampusTelephoneDirectoryView {

    RecyclerView recyclerView;
    CallPhoneAdapter adapter;
    private RxPermissions rxPermissions;
    /**
     * Same instance the adapter displays; loadData refills it in place rather than replacing it.
     */
    List<CampusPhoneModel.ResultBean> list = new ArrayList<>();

    @Override
    protected CampusTelephoneDirectoryPresenter createPresenter() {
        return new CampusTelephoneDirectoryPresenter(getActivity(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_campus_telephone_directory;
    }

    @Override
    protected void init(View v) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created before the click listener is set, since every call tap goes through it.
        rxPermissions = new RxPermissions(getActivity());
        adapter = new CallPhoneAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position from the callback indexes list directly, so list must stay in step
                // with the adapter's rows. A refusal shows a toast asking the user to enable the
                // permission.
                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                    if (granted)
                        ContactsUtils.callPhone(getActivity(), list.get(position).getPhone());
                    else showToast("请打开拨打电话权限");
                });
            }
        });
        loadData();
    }

    private void loadData() {
        ApiBuilder api = new ApiBuilder("app/patriarch/news/findPhone").setaClass(CampusPhoneModel.class);
        RetrofitManager.getInstance().post(api, new CallBack<CampusPhoneModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, CampusPhoneModel model) {
                if (model.isOk()) {
                    // There is no paging: each successful load replaces every entry. A response
                    // that is not ok and a transport failure both leave the current list as it is,
                    // without a message.
                    list.clear();
                    list.addAll(model.getResult());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void showResult(String text) {

    }

    /**
     * Binds a department name and phone number to each row, and registers btn_call so its taps
     * reach the child-click listener set in init.
     */
    private class CallPhoneAdapter extends BaseQuickAdapter<CampusPhoneModel.ResultBean, BaseViewHolder> {


        public CallPhoneAdapter(List<CampusPhoneModel.ResultBean> data) {
            super(R.layout.item_contact, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CampusPhoneModel.ResultBean item) {
            helper.setText(R.id.tv_title, item.getDeptName());
            helper.setText(R.id.tv_phone, item.getPhone());
            helper.addOnClickListener(R.id.btn_call);
        }
    }

}
