/*
 * Base fragment whose onCreateView inflates the layout, binds ButterKnife to it and passes the
 * root view to init; onDestroyView releases the binding.
 */
package com.melmelin.huanggangmiddleschoolparent.network.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melmelin.huanggangmiddleschoolparent.network.utils.ToastUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：加载getLayoutId()，绑定ButterKnife后调用init
 */
public abstract class BaseActionBarFragment extends Fragment {
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        // init runs after binding, so bound fields are ready there.
        init(root);
        return root;
    }

    protected abstract int getLayoutId();

    protected abstract void init(View view);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void showToast(String msg) {
        ToastUtil.toastShort(getActivity(), msg);
    }

    //当前版本名
    public String getVersion() {
        try {
            // getActivity is used twice here, so the fragment must be attached when this is
            // called.
            return getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package yields an empty string instead of an exception.
            return "";
        }
    }
}
