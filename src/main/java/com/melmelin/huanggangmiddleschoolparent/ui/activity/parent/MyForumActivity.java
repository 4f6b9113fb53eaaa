/*
 * Shows the current user's own forum posts under a profile header and lets them like or unlike a
 * post. It binds its views itself through ButterKnife rather than through a shared base class, and
 * builds the adapter with the header. The post list loads once in onCreate, while the profile
 * reloads in every onResume, so changes made in ForumRegisterActivity show on return. All server
 * calls go through RetrofitManager with an ApiBuilder naming the endpoint, parameters and reply
 * class. Failure callbacks are empty, so network errors leave the screen unchanged.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BbsUserData;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.ForumContentModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.GlideUtils;
import com.melmelin.huanggangmiddleschoolparent.ui.adapter.ContentAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MyForumActivity extends AppCompatActivity {

    @BindView(R.id.rc_view)
    RecyclerView rcView;
    /**
     * Page requested by loadData; nothing here changes it, so every load asks for page 1 and
     * replaces the list.
     */
    private int page = 1;
    /**
     * Rows shown by the adapter; praise clicks read and update entries here by position.
     */
    private List<ForumContentModel.ResultBean> list = new ArrayList<>();
    /**
     * Profile header inflated without a parent; the back and edit buttons and the profile fields
     * are looked up inside it, not in the activity layout.
     */
    View header;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_forum);
        // Binding must come before rcView is used below.
        ButterKnife.bind(this);
        header = getLayoutInflater().inflate(R.layout.header_mybbs, null);
        //初始化Recyclerview
        rcView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContentAdapter(list);
        adapter.addHeaderView(header);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the like area reacts. The server call carries just the post id, and the
                // local state is flipped after it succeeds.
                if (view.getId() == R.id.rl_fabulous) {  //点赞
                    ApiBuilder apiBuilder = new ApiBuilder("app/bbs/addOrDeletePraise")
                            .Params("postsId", list.get(position).getId()).setaClass(BaseModel.class);
                    RetrofitManager.getInstance().post(apiBuilder, new CallBack<BaseModel>() {
                        @Override
                        public void onSuccess(Call<ResponseBody> call, BaseModel data) {
                            if (data.isOk()) {
                                // Local toggle after success: with giveALike "0" and praiseNum 5
                                // the entry becomes 4 and "1"; otherwise 5 becomes 6 and "0".
                                if (list.get(position).getGiveALike().equals("0")) {
                                    list.get(position).setPraiseNum(list.get(position).getPraiseNum() - 1);
                                    list.get(position).setGiveALike("1");
                                } else {
                                    list.get(position).setPraiseNum(list.get(position).getPraiseNum() + 1);
                                    list.get(position).setGiveALike("0");
                                }
                                //刷新界面
                                adapter.notifyDataSetChanged();
                            } else {
                                // A reply that is not ok leaves the entry unchanged and shows the
                                // server message.
                                Toast.makeText(MyForumActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable e) {

                        }
                    });
                }
            }
        });
        rcView.setAdapter(adapter);
        loadData();
        //返回按钮
        header.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //编辑按钮
        header.findViewById(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyForumActivity.this,ForumRegisterActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return, so the header reflects profile edits.
        loadUserData();
    }

    //加载个人资料
    private void loadUserData() {
        ApiBuilder apiBuilder = new ApiBuilder("app/bbs/getMyData").setaClass(BbsUserData.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<BbsUserData>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, BbsUserData data) {
                if (data.isOk()) {
                    resetHeader(data.getResult());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {

            }
        });
    }


    /**
     * A null result leaves the header as it was.
     */
    private void resetHeader(BbsUserData.ResultBean result) {
        if (result != null) {
            ((TextView) header.findViewById(R.id.tv_name)).setText(result.getUserName());
            ((TextView) header.findViewById(R.id.tv_note)).setText(result.getIntroduce());
            ((TextView) header.findViewById(R.id.tv_post)).setText(result.getPostsNum() + "");
            ((TextView) header.findViewById(R.id.tv_zan)).setText(result.getToMyPariseNum() + "");
            ((TextView) header.findViewById(R.id.tv_post_zan)).setText(result.getMyToPariseNum() + "");
            GlideUtils.loadImage(this, result.getPhoto(), (ImageView) header.findViewById(R.id.img_header));
        }
    }

    ContentAdapter adapter;

    private void loadData() {
        // Page size is fixed at ten, sent as text like the page number.
        ApiBuilder apiBuilder = new ApiBuilder("app/bbs/findMyPosts").Params("page", page + "")
                .Params("rows", "10").setaClass(ForumContentModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<ForumContentModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, ForumContentModel data) {
                if (data.isOk()) {
                    // Replies that are not ok are dropped without clearing the list.
                    if (page <= 1)
                        list.clear();
                    list.addAll(data.getResult());

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {

            }
        });
    }
}
