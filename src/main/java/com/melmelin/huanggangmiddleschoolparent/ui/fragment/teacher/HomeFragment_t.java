/*
 * Builds the teacher home screen: two image banners, a set of tiles that open other screens, and a
 * bottom card that can be dismissed. init sets each banner's adapter and click delegate, then
 * requests the banner list from the same endpoint, with type "1" for the top banner and "2" for
 * the bottom, and fills each banner when its response is ok. Tile and card clicks go through
 * onViewClicked, each starting a fixed activity, while the delete button hides the bottom banner
 * and the views around it. Failed requests leave the banners as they were.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.teacher.HomeView;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseFragment;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BannerModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.GlideUtils;
import com.melmelin.huanggangmiddleschoolparent.presenter.teacher.HomePresenter_t;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.ChildrenTodayActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher.EmboldenActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher.PostJobActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher.StudentLeaveActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher.StudentWorkAbnormalActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.time.TimetableActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.listener.OnItemClickRecyclerViewListener;

import java.util.Arrays;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class HomeFragment_t extends BaseFragment<HomePresenter_t> implements HomeView, OnItemClickRecyclerViewListener {

    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.rl_zuoye)
    RelativeLayout rlZuoye;
    @BindView(R.id.rl_kecheng)
    RelativeLayout rlKecheng;
    @BindView(R.id.rl_day)
    RelativeLayout rlDay;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.banner_bottom)
    BGABanner bannerBottom;
    @BindView(R.id.btn_delete)
    ImageButton btnDelete;
    @BindView(R.id.v_bottom)
    View vBottom;
    @BindView(R.id.img_bottom)
    ImageView imgBottom;
    @BindView(R.id.tv_b_title)
    TextView tvBTitle;
    @BindView(R.id.tv_b_note)
    TextView tvBNote;

    @Override
    protected HomePresenter_t createPresenter() {
        return new HomePresenter_t(getActivity(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgment_home_new;
    }

    @Override
    protected void init(View view) {
        init();
    }

    private void init() {
        // The adapter is set before the request, so each page can load its photo once data
        // arrives; Glide loads model.getPhoto into the page's ImageView.
        banner.setAdapter(new BGABanner.Adapter<ImageView, BannerModel.ResultBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, BannerModel.ResultBean model, int position) {
                GlideUtils.loadImage(getActivity(), model.getPhoto(), itemView);
            }
        });
        // A top-banner item opens the students' scores (EmboldenActivity).
        banner.setDelegate(new BGABanner.Delegate<ImageView, BannerModel.ResultBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, BannerModel.ResultBean model, int position) {
                startActivity(new Intent(getActivity(), EmboldenActivity.class));
            }
        });
        // Type "1" selects the top banner's images; the bottom banner uses "2" on the same
        // endpoint.
        ApiBuilder apiBuilder = new ApiBuilder("app/index/findAllBanner")
                .Params("type", "1")
                .setaClass(BannerModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<BannerModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, BannerModel response) {
                // Only an ok response fills the banner; otherwise it keeps what it showed before,
                // which is nothing on first load.
                if (response.isOk()) {
                    banner.setData(response.getResult(),Arrays.asList(""));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
        bannerBottom.setAdapter(new BGABanner.Adapter<ImageView, BannerModel.ResultBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, BannerModel.ResultBean model, int position) {
                GlideUtils.loadImage(getActivity(), model.getPhoto(), itemView);
            }
        });
        // The bottom banner's delegate does nothing, so tapping its pages opens nothing.
        bannerBottom.setDelegate(new BGABanner.Delegate<ImageView, BannerModel.ResultBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, BannerModel.ResultBean model, int position) {

            }
        });
        ApiBuilder bottomApiBuilder = new ApiBuilder("app/index/findAllBanner")
                .Params("type", "2")
                .setaClass(BannerModel.class);
        RetrofitManager.getInstance().post(bottomApiBuilder, new CallBack<BannerModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, BannerModel response) {
                if (response.isOk()) {
                    bannerBottom.setData(response.getResult(),Arrays.asList(""));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
        // The bottom card gets a fixed icon, title and note set in code rather than from the
        // server.
        imgBottom.setImageDrawable(getResources().getDrawable(R.mipmap.qingjia_icon));
        tvBTitle.setText("学生请假");
        tvBNote.setText("新竹高于旧竹枝 全凭老干为扶持");
    }

    @Override
    public void showResult(String data) {

    }

    /**
     * Header and footer clicks from the listener interface are ignored.
     */
    @Override
    public void onHeaderClick(String data) {
    }

    @Override
    public void onFooterClick(String data) {
    }

    /**
     * Only position 0 is handled, opening ChildrenTodayActivity; other positions do nothing.
     */
    @Override
    public void onItemClick(int pos) {
        if (pos == 0) {
            startActivity(new Intent(getActivity(), ChildrenTodayActivity.class));
        }
    }

    /**
     * Adds nothing to the base class; the view comes from super.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * A single handler for the four tiles and the delete button, told apart by view id.
     */
    @OnClick({R.id.rl_zuoye, R.id.rl_kecheng, R.id.rl_day, R.id.rl_bottom, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_zuoye:
                startActivity(new Intent(getActivity(), PostJobActivity.class));
                break;
            case R.id.rl_kecheng:
                startActivity(new Intent(getActivity(), TimetableActivity.class));
                break;
            case R.id.rl_day:
                startActivity(new Intent(getActivity(), StudentWorkAbnormalActivity.class));
                break;
            case R.id.rl_bottom:
                startActivity(new Intent(getActivity(), StudentLeaveActivity.class));
                break;
            // Dismissing hides the bottom banner, the delete button and v_bottom together; nothing
            // in this fragment makes them visible again.
            case R.id.btn_delete:
                bannerBottom.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
                vBottom.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
