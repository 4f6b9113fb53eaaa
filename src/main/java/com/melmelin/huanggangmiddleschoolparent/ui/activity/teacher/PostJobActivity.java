/*
 * Lets a teacher publish a homework notice with a title, a note, up to nine images and one or more
 * target classes. onCreate binds the views, shows the image grid with an add entry, and loads the
 * teacher's classes, which fill up to three toggle buttons and the classIds selection.
 * onViewClicked keeps classIds in step with the buttons. On post it checks the input, then either
 * uploads the chosen images one at a time and posts once all their ids are back, or posts straight
 * away. A successful post closes this screen and opens the homework history list.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.network.api.ApiBuilder;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseActionBarActivity;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseModel;
import com.melmelin.huanggangmiddleschoolparent.network.base.BaseObserver;
import com.melmelin.huanggangmiddleschoolparent.network.callback.CallBack;
import com.melmelin.huanggangmiddleschoolparent.network.entity.BaseEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.UploadImageEntity;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.ClasssModel;
import com.melmelin.huanggangmiddleschoolparent.network.manager.RetrofitManager;
import com.melmelin.huanggangmiddleschoolparent.network.utils.StringUtils;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.parent.WorkActivity;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.NineGridlayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PostJobActivity extends BaseActionBarActivity {

    EditText etTitle;
    EditText etNote;
    NineGridlayout imgBg;
    Button btn1;
    Button btn2;
    Button btn3;
    LinearLayout llClass;
    /**
     * 不联动的多级选项
     */
    OptionsPickerView pvNoLinkOptions;
    /**
     * Grid contents: the chosen images followed by one trailing entry whose path is "add"; rebuilt
     * after every selection.
     */
    List<LocalMedia> current = new ArrayList<>();
    /**
     * Images last returned by the picker; these, not current, are uploaded, and they are passed
     * back to the picker so it opens with them preselected.
     */
    List<LocalMedia> localMedia = new ArrayList<>();
    /**
     * Server ids of uploaded images in upload order; joined into fileIds when posting.
     */
    List<String> ids = new ArrayList<>();
    /** The upload in flight, so that a new post tap can cancel the earlier chain. */
    private Disposable upload;
    List<ClasssModel.ResultBean> classs = new ArrayList<>();
    /**
     * Ids, as strings, of the classes the post goes to; starts with every loaded class and changes
     * as buttons are toggled.
     */
    private List<String> classIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_job);
        ButterKnife.bind(this);
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath("add");
        current.add(localMedia);
        // Every tap on the grid, whatever index it reports, opens the picker.
        imgBg.setClickImg(i -> selectPhoto());
        setImgBgData();
        loadClass();
        // The header's right button opens the homework history with type "all".
        tvRight.setText("作业历史");
        tvRight.setOnClickListener(view -> {
            Intent intent = new Intent(PostJobActivity.this, WorkActivity.class);
            intent.putExtra("type", "all");
            startActivity(intent);
        });
    }

    private void loadClass() {
        ApiBuilder builder = new ApiBuilder("app/teacher/homework/getClassInfo")
                .setaClass(ClasssModel.class);
        RetrofitManager.getInstance().post(builder, new CallBack<ClasssModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, ClasssModel model) {
                if (model.isOk()) {
                    classs.clear();
                    classs.addAll(model.getResult());
                    // Every class id goes into classIds, so all classes start selected, but only
                    // the first three get a visible button; with four classes, classIds holds four
                    // ids while btn1 to btn3 show the first three names.
                    for (int i = 0; i < classs.size(); i++) {
                        ClasssModel.ResultBean bean = classs.get(i);
                        classIds.add("" + bean.getId());
                        if (i == 0) {
                            btn1.setVisibility(View.VISIBLE);
                            btn1.setSelected(true);
                            btn1.setText(bean.getName());
                        }
                        if (i == 1) {
                            btn2.setVisibility(View.VISIBLE);
                            btn2.setSelected(true);
                            btn2.setText(bean.getName());
                        }
                        if (i == 2) {
                            btn3.setVisibility(View.VISIBLE);
                            btn3.setSelected(true);
                            btn3.setText(bean.getName());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {

            }
        });
    }


    private void selectPhoto() {
        // Opens the gallery for images only, at most nine, with the previous selection
        // preselected; the result comes back to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .selectionMedia(localMedia)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The new picker result replaces the old selection entirely, and the "add" entry
                // is appended again so it stays last.
                current.clear();
                localMedia = PictureSelector.obtainMultipleResult(data);
                current.addAll(localMedia);
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath("add");
                current.add(localMedia);
                setImgBgData();
            }
        }
    }


    private void setImgBgData() {
        // The grid receives each entry's path, the trailing "add" included.
        List<String> urls = new ArrayList<>();
        for (LocalMedia localMedia : current) {
            urls.add(localMedia.getPath());
        }
        imgBg.setImagesData(urls);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_1:
                btn1.setSelected(!btn1.isSelected());
                // List.remove(Object) drops one matching string, so toggling off and on leaves the
                // id once; class id 7 becomes "7", removed on deselect and added back on reselect.
                if (!btn1.isSelected()) {
                    classIds.remove("" + classs.get(0).getId());
                } else {
                    classIds.add("" + classs.get(0).getId());
                }
                break;
            case R.id.btn_2:
                btn2.setSelected(!btn2.isSelected());
                if (!btn2.isSelected()) {
                    classIds.remove("" + classs.get(1).getId());
                } else {
                    classIds.add("" + classs.get(1).getId());
                }
                break;
            case R.id.btn_3:
                btn3.setSelected(!btn3.isSelected());
                if (!btn3.isSelected()) {
                    classIds.remove("" + classs.get(2).getId());
                } else {
                    classIds.add("" + classs.get(2).getId());
                }
                break;
            case R.id.btn_post:
                // Posting is refused only when the note, the title and the image selection are all
                // empty; any one of them is enough.
                if (TextUtils.isEmpty(etNote.getText().toString()) && TextUtils.isEmpty(etTitle.getText()) && localMedia.size() <= 0) {
                    showToast("请先输入内容");
                    return;
                }
                // At least one class must be selected.
                if (classIds.size() <= 0) {
                    showToast("请先选择班级");
                    return;
                }
                // With images, they are uploaded first and the post goes out once every id has
                // come back; an earlier upload still in flight is cancelled. Without images, it
                // posts at once with an empty id list.
                if (localMedia.size() > 0) {
                    if (upload != null) upload.dispose();
                    // Clearing ids before restarting matters because the completion check compares
                    // ids.size() with the image count.
                    ids.clear();
                    uploadImage(0);
                } else {
                    ids.clear();
                    startPostData();
                }
                break;
        }
    }

    /**
     * Uploads image i and, on success, starts image i + 1 or, once ids holds as many entries as
     * localMedia, sends the post, so uploads run strictly in sequence. With three images, the
     * third success brings ids to size 3 and calls startPostData. A null result stops the chain
     * and nothing is posted.
     */
    private void uploadImage(int i) {
        BaseModel baseModel = new BaseModel();
        baseModel.uploadImage(localMedia.get(i).getPath())
                .subscribe(new BaseObserver<BaseEntity<UploadImageEntity>>(this) {
            @Override
            protected void onSuccess(BaseEntity<UploadImageEntity> entity) {
                if (entity.getResult() != null) {
                    ids.add(entity.getResult().getId());
                    if (ids.size() == localMedia.size()) {
                        startPostData();
                    } else
                        uploadImage(i + 1);
                }
            }

            @Override
            protected void onDisposable(Disposable d) {
                // Replaced as each step subscribes, so it refers to the most recently started
                // upload.
                upload = d;
            }
        });
    }

    private void startPostData() {
        // Image and class ids are sent comma-joined, so ids "11" and "12" become "11,12"; with no
        // images the empty ids list is joined.
        ApiBuilder builder = new ApiBuilder("app/teacher/homework/addNews")
                .Params("fileIds", StringUtils.join(",", ids))
                .Params("classIds", StringUtils.join(",", classIds))
                .Params("remark", "" + etNote.getText().toString())
                .Params("title", "" + etTitle.getText().toString())
                .setaClass(com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel.class);
        RetrofitManager.getInstance().post(builder, new CallBack<com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel>() {
            @Override
            public void onSuccess(Call<ResponseBody> call, com.melmelin.huanggangmiddleschoolparent.network.entity.model.BaseModel model) {
                if (model.isOk()) {
                    showToast("发布成功");
                    // finish runs before the start below, so this screen is not left on the back
                    // stack beneath the history list.
                    finish();
                    Intent intent = new Intent(PostJobActivity.this, WorkActivity.class);
                    intent.putExtra("type", "all");
                    startActivity(intent);
                } else
                    showToast("" + model.getMessage());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                // Shows the failure's message; the form keeps its contents so the user can try
                // again.
                showToast(e.getMessage());
            }
        });
    }
}
