/*
 * Lets a parent write a forum post with a title, a body, one column picked from server-loaded tags
 * and up to nine gallery images, then submits it. onCreate seeds the image grid with an "add"
 * placeholder and loads the columns. A tag click sets columnId, and each picker result rebuilds
 * the grid. The right header button runs postData, which checks the input and then either posts at
 * once or first uploads each selected image in turn, collecting the returned file ids for
 * startPostData. A successful post shows a dialog whose button closes the screen.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.parent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarActivity;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseObserver;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.UploadImageEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.TypeModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.StringUtils;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.NineGridlayout;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.TagGroup;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PostForumActivity extends BaseActionBarActivity {
    EditText etTitle;
    EditText etContent;
    NineGridlayout imgBg;
    TagGroup tagGroup;
    /**
     * Column entries from the server, kept so a clicked tag name can be mapped back to its id.
     */
    private List<TypeModel.ResultBean> result = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_forum);
        setTvMainTitle("发布文章");
        tvRight.setText("发布");
        tvRight.setOnClickListener(view -> {
            postData();
        });
        // The grid ends with an item whose path is "add"; it is the tile the user taps to pick
        // images.
        LocalMedia media = new LocalMedia();
        media.setPath("add");
        current.add(media);
        // Any grid tap reopens the picker, whatever its index.
        imgBg.setClickImg((index) -> {
            selectPhoto();
        });
        setImgBgData();
        loadType();
        tagGroup.setMode(TagGroup.Mode.CHECKABLE);
        tagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                // Clears every checked tag before recording the new choice.
                for (TagGroup.TagView tagView : tagGroup.getCheckedTagViews()) {
                    tagView.setChecked(false);
                }
                // Columns are matched by display name; if two shared a name, the later one in
                // result would win.
                for (TypeModel.ResultBean bean : result) {
                    if (bean.getName().equals(tag)) {
                        columnId = bean.getId();
                    }
                }
            }
        });
    }

    private void loadType() {
        // Called once, from onCreate; on an ok reply each column name is appended to types and
        // shown as a checkable tag. A failed request is ignored, so columnId stays empty and
        // postData stops at its column check.
        ApiBuilder apiBuilder = new ApiBuilder("app/bbs/findAllColumn")
                .setaClass(TypeModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<TypeModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, TypeModel typeModel) {
                if (typeModel.isOk()) {
                    result = typeModel.getResult();
                    for (TypeModel.ResultBean bean : result) {
                        types.add(bean.getName());
                    }
                    tagGroup.setTags(types);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Limits the gallery to images and nine picks, and passes localMedia so earlier picks open
     * already selected; the result comes back in onActivityResult under CHOOSE_REQUEST.
     */
    private void selectPhoto() {
        PictureSelector.create(PostForumActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .selectionMedia(localMedia)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * What the grid shows: the real selections followed by the "add" placeholder.
     */
    List<LocalMedia> current = new ArrayList<>();
    /**
     * Only the real selections; these are what get uploaded, and they are handed back to the
     * picker as the preselection.
     */
    List<LocalMedia> localMedia = new ArrayList<>();
    List<String> types = new ArrayList<>();
    /**
     * Id of the chosen column; empty until a tag whose name matches a loaded column is clicked.
     */
    private String columnId = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves both lists and the grid as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker returns the whole selection, so the grid list is rebuilt from
                    // scratch with the placeholder added last; picking 3 images gives [img1, img2,
                    // img3, "add"].
                    current.clear();
                    localMedia = PictureSelector.obtainMultipleResult(data);
                    current.addAll(localMedia);

                    LocalMedia media = new LocalMedia();
                    media.setPath("add");
                    current.add(media);
                    setImgBgData();
                    break;
            }

        }
    }

    /**
     * Turns current into path strings, placeholder included, and hands them to the grid.
     */
    private void setImgBgData() {
        List<String> list = new ArrayList<>();
        for (LocalMedia media : current
                ) {
            list.add(media.getPath());
        }
        imgBg.setImagesData(list);
    }

    /**
     * Upload ids in upload order; cleared at the start of each submission so a retry does not
     * reuse ids from an earlier attempt.
     */
    List<String> ids = new ArrayList<>();

    private void postData() {
        // The checks run as title, content, column, and stop at the first failure with a toast.
        if (TextUtils.isEmpty(etTitle.getText())) {
            showToast("请先输入标题");
            return;
        }
        if (TextUtils.isEmpty(etContent.getText())) {
            showToast("请先输入内容");
            return;
        }
        if (TextUtils.isEmpty(columnId)) {
            showToast("请先选择栏目");
            return;
        }
        // With images, uploading starts at index 0 and startPostData runs only when the chain
        // finishes; without images, the post goes out at once.
        if (localMedia.size() > 0) {
            ids.clear();
            uploadImage(0);
        } else {
            ids.clear();
            startPostData();
        }
    }

    private void startPostData() {
        // fileIds is the collected upload ids joined by commas, e.g. "id1,id2,id3" for three
        // images.
        ApiBuilder apiBuilder = new ApiBuilder("app/bbs/addPosts")
                .Params("title", etTitle.getText().toString())
                .Params("content", etContent.getText().toString())
                .Params("columnId", columnId)
                .Params("fileIds", StringUtils.join(",", ids))
                .setaClass(BaseModel.class);
        RetrofitManager.getInstance().post(apiBuilder, new CallBack<BaseModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, BaseModel reportModel) {
                if (reportModel.isOk()) {
                    // The dialog has only a confirm button, and tapping it closes this screen.
                    AlertView mAlertViewExt = new AlertView("提示", "发布成功，请等待审核", "确定", null, null,
                            PostForumActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            finish();
                        }
                    });
                    mAlertViewExt.show();
                } else {
                    // A server-side rejection is shown as a toast and the screen stays open for
                    // another try; a user without a forum profile is sent to register, as from the list.
                    showToast(reportModel.getMessage());
                    if ("请先注册论坛".equals(reportModel.getMessage())) {
                        startActivity(new Intent(PostForumActivity.this, ForumRegisterActivity.class));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure shows the exception message and keeps what the user typed.
                showToast(t.getMessage());
            }

        });
    }

    /**
     * Uploads one image; on success it records the id and then posts if the id count has reached
     * localMedia's size, or recurses to the next index. For three images: index 0 gives 1 id,
     * index 1 gives 2, index 2 gives 3, which equals 3, so startPostData runs. A null result ends
     * the chain without posting.
     */
    private void uploadImage(int position) {
        com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel baseModel =
                new com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel();
        // Only one upload runs at a time, and the next one starts from this one's success
        // callback, so ids keep the same order as localMedia.
        baseModel.uploadImage(localMedia.get(position).getPath()).subscribe(new BaseObserver<BaseEntity<UploadImageEntity>>(PostForumActivity.this) {
            @Override
            protected void onSuccess(BaseEntity<UploadImageEntity> returnMsgEntity) {
                if (returnMsgEntity.getResult() != null) {
                    ids.add(returnMsgEntity.getResult().getId());
                    if (ids.size() == localMedia.size()) {
                        startPostData();
                    } else {
                        uploadImage(position + 1);
                    }
                }
            }

            @Override
            protected void onDisposable(Disposable disposable) {

            }
        });
    }

}
