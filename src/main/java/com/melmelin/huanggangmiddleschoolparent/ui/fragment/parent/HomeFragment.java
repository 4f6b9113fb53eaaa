/*
 * Shows the parent home screen: two image banners filled from the server, and tiles that open
 * other screens. init(View) runs the private init(), which sets an image adapter on each banner.
 * It then posts one request per banner to app/index/findAllBanner, type 1 for the top banner and
 * type 2 for the bottom one. A banner is filled only when its response reports ok. Clicks on the
 * bound views go to onViewClicked(View), which starts one activity per tile or hides the bottom
 * banner area. init() uses the banner fields, so the view binding must be set before init(View)
 * runs.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.parent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.HomeView;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BannerModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.GlideUtils;
import com.melmelin.huanggangmiddleschoolparent.presenter.parent.HomePresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.ChildrenTodayActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.SchoolNoticeActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.WorkActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.ZongjieActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.time.TimetableActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.listener.OnItemClickRecyclerViewListener;

import java.util.Arrays;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView, OnItemClickRecyclerViewListener {

    @Override
    protected HomePresenter createPresenter() {
        // The presenter gets the host activity and this fragment as its HomeView.
        return new HomePresenter(getActivity(), this);
    }

    @Override
    protected void init(View rootView) {
        init();

    }

    /**
     * These fields have package access so HomeFragment_ViewBinding, in the same package, can set
     * them and null them again in unbind().
     */
    BGABanner banner;
    RelativeLayout rlDay;
    RelativeLayout rlZuoye;
    RelativeLayout rlKecheng;
    TextView tvBTitle;
    RelativeLayout rlBottom;
    BGABanner bannerBottom;
    ImageButton btnDelete;
    View vBottom;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgment_home_new;
    }
    private void init(){
        // Each top-banner item loads its BannerModel.ResultBean photo URL into the item ImageView
        // through GlideUtils.
        banner.setAdapter(new BGABanner.Adapter<ImageView, BannerModel.ResultBean>() {

            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, BannerModel.ResultBean model, int position) {
                GlideUtils.loadImage(getActivity(),model.getPhoto(),itemView);
            }
        });
        // A top-banner item opens the school notices.
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                startActivity(new Intent(getActivity(), SchoolNoticeActivity.class));
            }
        });
        // Top banner request: type=1, and the response is parsed into BannerModel.
        ApiBuilder builder = new ApiBuilder("app/index/findAllBanner").Params("type","1")
                .setaClass(BannerModel.class);
        RetrofitManager.getInstance().post(builder, new CallBack<BannerModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, BannerModel model) {
                // Only an ok response replaces the banner data. Otherwise the banner keeps
                // whatever it showed before.
                if (model.isOk()) {
                    banner.setData(model.getResult(), Arrays.asList(""));
                }
            }
            // A failed request does nothing, so the top banner stays as it was.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });


        // The bottom banner loads photos the same way. The cast gives the lambda the adapter's
        // ImageView and ResultBean type parameters.
        bannerBottom.setAdapter((BGABanner.Adapter<ImageView,BannerModel.ResultBean>) (banner, itemView, model, position) -> {
            GlideUtils.loadImage(getActivity(),model.getPhoto(),itemView);
        });
        // Bottom-banner item clicks do nothing, unlike the top banner.
        bannerBottom.setDelegate((banner, itemView, model, position) -> {
        });
        // Same endpoint as the top banner, but type=2 selects the images for the bottom banner.
        ApiBuilder bottomBuilder = new ApiBuilder("app/index/findAllBanner").Params("type","2")
                .setaClass(BannerModel.class);
        RetrofitManager.getInstance().post(bottomBuilder, new CallBack<BannerModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, BannerModel model) {
                if (model.isOk()) {
                    bannerBottom.setData(model.getResult(), Arrays.asList(""));
                }
            }
            // A failed bottom request also leaves the bottom banner unchanged.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }



    /**
     * The three callbacks below are left empty: presenter results and header or footer clicks
     * change nothing on this screen.
     */
    @Override
    public void showResult(String result) {

    }

    @Override
    public void onHeaderClick(String result) {

    }

    @Override
    public void onFooterClick(String result) {

    }

    /**
     * Only position 0 reacts. It opens ChildrenTodayActivity, the same screen as the rl_day tile,
     * and every other position is ignored.
     */
    @Override
    public void onItemClick(int position) {
        if(position==0){
            startActivity(new Intent(getActivity(), ChildrenTodayActivity.class));
        }
    }

    /**
     * One click handler serves all five clickable views bound by HomeFragment_ViewBinding. It
     * dispatches on the view id, and each of the first four ids opens its own activity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_day:
                startActivity(new Intent(getActivity(), ChildrenTodayActivity.class));
                break;
            case R.id.rl_zuoye:
                startActivity(new Intent(getActivity(), WorkActivity.class));
                break;
            case R.id.rl_kecheng:
                startActivity(new Intent(getActivity(), TimetableActivity.class));
                break;
            case R.id.rl_bottom:
                startActivity(new Intent(getActivity(), ZongjieActivity.class));
                break;
            // The close button hides the bottom banner, itself and the v_bottom view together.
            // This class never shows them again.
            case R.id.btn_delete:
                bannerBottom.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                vBottom.setVisibility(View.GONE);
                break;
        }
    }
}
