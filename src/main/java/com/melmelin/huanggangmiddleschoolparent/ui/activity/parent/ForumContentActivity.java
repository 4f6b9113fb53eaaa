/*
 * Shows one forum post with its comments, and lets the user like the post, add comments and delete
 * comments. onCreate reads the post id from the Intent, puts a header view above the comment list
 * and calls loadData, which sends two requests: one for the post details and one for a page of
 * comments. The post details fill the header through resetView, and the comment page fills the
 * shared list that CommentAdapter draws. A like reloads the post and posts it on EventBus, a new
 * comment is put at the top of the list, and a delete removes the comment from the list only after
 * the server confirms it.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.content.Context;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.controller.view.parent.ForumContentView;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActivity;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.ForumCModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.ForumCommentModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.ForumInputModel;
import com.melmelin.huanggangmiddleschoolparent.network.enums.DrawableEnum;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.DateUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.GlideUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.ToastUtil;
import com.melmelin.huanggangmiddleschoolparent.presenter.parent.ForumContentPresenter;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.NineGridlayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * rcView, etInput and btnSend are assigned by ForumContentActivity_ViewBinding, which also
 * connects the send button to onViewClicked.
 */
public class ForumContentActivity extends BaseActivity<ForumContentPresenter> implements ForumContentView {

    RecyclerView rcView;
    EditText etInput;
    Button btnSend;
    /**
     * Post id, empty until onCreate replaces it with the "id" Intent extra. It is then sent as id
     * or postsId in every request this screen makes.
     */
    String id = "";
    private CommentAdapter adapter;
    View header;

    /**
     * Comment page sent by loadData. Nothing in this class changes it from 1, so each successful
     * loadData clears the list before adding the returned page.
     */
    private int page = 1;

    /**
     * Backing list shared with CommentAdapter. The load, add and delete callbacks change this same
     * instance and then call notifyDataSetChanged, so the adapter never needs a new list.
     */
    private List<ForumCommentModel.ResultBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_content);
        setTextviewDrawable(R.mipmap.img_back, tvLeft, DrawableEnum.LEFT);
        setTextviewDrawable(R.mipmap.img_user_forum, tvRight, DrawableEnum.LEFT);
        tvRight.setOnClickListener(v -> startActivity(new Intent(this, MyForumActivity.class)));

        id = getIntent().getStringExtra("id");
        // The adapter wraps this list object, so later changes to the list only need a notify call
        // to appear.
        adapter = new CommentAdapter(list);
        rcView.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated without a parent, and it stays blank until the loadPostDesc
        // response calls resetView.
        header = getLayoutInflater().inflate(
                R.layout.item_forum_content, null);
        adapter.addHeaderView(header);
        rcView.setAdapter(adapter);
        // Only child views registered in convert reach this listener, and that is just tv_delete,
        // so a child click deletes the comment at that position.
        adapter.setOnItemChildClickListener((adapter, view, position) -> deleteData(position));
        loadData();
    }

    /**
     * The comment object is captured before the request, so if the list changes while the request
     * is pending, the same comment is still removed. The list changes only when the server answers
     * ok; otherwise the server message is shown.
     */
    private void deleteData(int position) {
        ForumCommentModel.ResultBean comment = list.get(position);
        ApiBuilder apiBuilder = new ApiBuilder("app/bbs/deleteComment").Params("commentId", comment.getId())
                .setaClass(BaseModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<BaseModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, BaseModel baseModel) {
                if (baseModel.isOk()) {
                    list.remove(comment);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(baseModel.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 点赞
     */
    private void praise() {
        // Sends the like request for this post. On an ok response the post is reloaded with
        // isUseEvent true, so the header shows the count and icon the server now reports, and
        // EventBus subscribers get the updated post.
        ApiBuilder apiBuilder = new ApiBuilder("app/bbs/addOrDeletePraise").Params("postsId", id)
                .setaClass(BaseModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<BaseModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, BaseModel baseModel) {
                if (baseModel.isOk()) {
                    loadPostDesc(true);
                } else {
                    showToast(baseModel.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 获取文章详情
     */
    private void loadPostDesc(boolean isUseEvent) {
        // Only an ok response updates the header. When isUseEvent is true the ResultBean is also
        // posted on the default EventBus; that happens after a like, but not on the load from
        // loadData.
        ApiBuilder apiBuilder = new ApiBuilder("app/bbs/getPostsById").Params("id", id).setaClass(ForumCModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<ForumCModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, ForumCModel forumCModel) {
                if (forumCModel.isOk()) {
                    resetView(forumCModel.getResult());
                    if (isUseEvent) {
                        EventBus.getDefault().post(forumCModel.getResult());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Rebinds every header view from the post. It runs on each successful loadPostDesc, so each
     * run sets the like click listener and the image grid data again.
     */
    private void resetView(ForumCModel.ResultBean result) {
        GlideUtils.loadImage(this, result.getPhoto(), (ImageView) header.findViewById(R.id.iv_header));
        ((TextView) header.findViewById(R.id.tv_name)).setText(result.getName());
        ((TextView) header.findViewById(R.id.tv_name)).setText(result.getName());
        ((TextView) header.findViewById(R.id.tv_title)).setText(result.getTitle());
        ((TextView) header.findViewById(R.id.tv_content)).setText(result.getContent());
        ((TextView) header.findViewById(R.id.tv_date)).setText(result.getColumnName() + "  |  " + DateUtils.getDateStringFormatM(result.getCreateDate()));
        ((TextView) header.findViewById(R.id.tv_comment)).setText(result.getCommentNum() + "");
        ((TextView) header.findViewById(R.id.tv_fabulous)).setText(result.getPraiseNum() + "");
        header.findViewById(R.id.rl_fabulous).setOnClickListener(v -> praise());
        // A giveALike of "1" selects img_fabulous_forum_n. Any other value, including null,
        // selects img_fabulous_forum, because equals is called on the literal.
        if ("1".equals(result.getGiveALike())) {
            Drawable likeIcon = getResources().getDrawable(R.mipmap.img_fabulous_forum_n);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so the icon's
            // minimum size is set as its bounds.
            likeIcon.setBounds(0, 0, likeIcon.getMinimumWidth(), likeIcon.getMinimumHeight());
            ((TextView) header.findViewById(R.id.tv_fabulous)).setCompoundDrawables(likeIcon, null, null, null);
        } else {
            Drawable likeIcon = getResources().getDrawable(R.mipmap.img_fabulous_forum);
            likeIcon.setBounds(0, 0, likeIcon.getMinimumWidth(), likeIcon.getMinimumHeight());
            ((TextView) header.findViewById(R.id.tv_fabulous)).setCompoundDrawables(likeIcon, null, null, null);
        }
        ((NineGridlayout) header.findViewById(R.id.ng_image)).setImagesData(Arrays.asList(result.getImages().split(",")));
        ((NineGridlayout) header.findViewById(R.id.ng_image)).setClickImg(position -> {
            // The preview list is rebuilt from the comma-separated image paths at click time, and
            // each path gets Constant.imgBaseUrl in front. For "a.jpg,b.jpg" the list holds two
            // entries, and the preview opens at the tapped position.
            List<LocalMedia> images = new ArrayList<>();
            for (String path : result.getImages().split(",")) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(Constant.imgBaseUrl + path);
                localMedia.setPosition(0);
                images.add(localMedia);
            }
            //图片预览
            PictureSelector.create(ForumContentActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, images);
        });
    }

    /**
     * 获取数据
     */
    private void loadData() {
        // Post details are requested on every comment load, without posting an EventBus event.
        loadPostDesc(false);
        ApiBuilder apiBuilder = new ApiBuilder("app/bbs/findCommentBypostsId").Params("postsId", id)
                .Params("page", page + "").Params("rows", "10")
                .setaClass(ForumCommentModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<ForumCommentModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, ForumCommentModel forumCommentModel) {
                if (forumCommentModel.isOk()) {
                    // A page of 1 or lower replaces the list's contents; a higher page would be
                    // added after them.
                    if (page <= 1) {
                        list.clear();
                    }
                    list.addAll(forumCommentModel.getResult());
                    adapter.notifyDataSetChanged();
                } else {
                    // Only this exact error message is handled: it closes this screen, opens
                    // ForumRegisterActivity and shows the message. Any other error message gets no
                    // response.
                    if (forumCommentModel.getMessage().equals("请先注册论坛")) {
                        finish();
                        // startActivity still works after finish, because finish only schedules
                        // this activity to be destroyed.
                        startActivity(new Intent(ForumContentActivity.this, ForumRegisterActivity.class));
                        ToastUtil.toastLong(ForumContentActivity.this, forumCommentModel.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    protected ForumContentPresenter createPresenter() {
        return new ForumContentPresenter(this, this);
    }

    /**
     * Called by the send button binding. Empty input stops here with a toast, before any request
     * is sent.
     */
    public void onViewClicked() {
        if (TextUtils.isEmpty(etInput.getText())) {
            showToast("请输入内容");
            return;
        }
        ApiBuilder apiBuilder = new ApiBuilder("app/bbs/addComment")
                .Params("content", etInput.getText().toString()).Params("postsId", id)
                .setaClass(ForumInputModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<ForumInputModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, ForumInputModel forumInputModel) {
                // On success the input is cleared and the keyboard is hidden using the EditText's
                // window token.
                if (forumInputModel.isOk()) {
                    etInput.setText("");
                    // The returned comment goes in at index 0, so it appears first under the
                    // header without reloading the page.
                    list.add(0, forumInputModel.getResult());
                    adapter.notifyDataSetChanged();
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                            hideSoftInputFromWindow(
                                    etInput.getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    showToast(forumInputModel.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void showResult(String result) {

    }

    /**
     * Draws each comment ResultBean with the item_comment_l layout, using the list passed in from
     * onCreate.
     */
    private class CommentAdapter extends BaseQuickAdapter<ForumCommentModel.ResultBean, BaseViewHolder> {

        public CommentAdapter(List<ForumCommentModel.ResultBean> data) {
            super(R.layout.item_comment_l, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ForumCommentModel.ResultBean item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_content, item.getContent());
            // The delete label is shown for any isMySelf value other than "0".
            helper.setVisible(R.id.tv_delete, !item.getIsMySelf().equals("0"));
            helper.setText(R.id.tv_date, DateUtils.getDateStringFormatM(item.getTime()));
            GlideUtils.loadImage(mContext, item.getPhotoString(), (ImageView) helper.getView(R.id.img_header));
            // Registering tv_delete sends its taps to the child click listener set in onCreate.
            helper.addOnClickListener(R.id.tv_delete);
        }
    }
}
