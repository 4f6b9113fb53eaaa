/*
 * Binds each work item to a card showing its date, title, remark, subject, a review button and a
 * nine-cell grid of attached files. The item's fileId holds comma-separated file ids, and convert
 * passes them to the grid. A tap on a file does one of two things: a document suffix, checked by
 * isNpPic, is downloaded through downloadFile and handed to shared; otherwise all files open in
 * PictureSelector's preview. Each file is addressed as Constant.imgBaseUrl plus its id. The
 * adapter's context must be a FragmentActivity, because both the preview and the failure toast
 * cast it.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.melmelin.huanggangmiddleschoolparent.R;
import com.melmelin.huanggangmiddleschoolparent.app.DownloadUtil;
import com.melmelin.huanggangmiddleschoolparent.network.entity.model.WorkModel;
import com.melmelin.huanggangmiddleschoolparent.network.utils.DateUtils;
import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;
import com.melmelin.huanggangmiddleschoolparent.network.utils.log.PLOG;
import com.melmelin.huanggangmiddleschoolparent.ui.activity.view.NineGridlayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WorkAdapter extends BaseQuickAdapter<WorkModel.ResultBean, BaseViewHolder> {

    public WorkAdapter(List<WorkModel.ResultBean> data) {
        super(R.layout.item_work, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkModel.ResultBean item) {
        helper.setText(R.id.tv_date, DateUtils.getDateStringFormatM(item.getCreateTime()));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, "补充说明：" + item.getRemark());
        helper.setText(R.id.tv_sub, item.getSubjectName());
        // The review button's visibility is only set when Constant.idType is non-zero. A reviewed
        // item (isReview 1) hides it through setGone(..., false), and any other value shows it
        // with the review-confirm label.
        if (Constant.idType != 0) {
            if (item.getIsReview() == 1) {
                helper.setGone(R.id.btn_sign, false);
            } else {
                helper.setGone(R.id.btn_sign, true);
                helper.setText(R.id.btn_sign, "确定审阅");
            }
        }
        // Registers the button so its taps reach the OnItemChildClickListener that the owner sets
        // on this adapter; convert itself does not handle them.
        helper.addOnClickListener(R.id.btn_sign);
        NineGridlayout gridlayout = helper.getView(R.id.ng_view);
        // A null or empty fileId gives the grid an empty list; otherwise "a.jpg,b.pdf" becomes two
        // entries.
        gridlayout.setImagesData(Arrays.asList(TextUtils.isEmpty(item.getFileId()) ? new String[0] : item.getFileId().split(",")));
        // The tap handler is only attached when fileId has text; a null or empty fileId shows no
        // files. A fileId made only of commas splits to an empty array, which the length check
        // also skips.
        if (!TextUtils.isEmpty(item.getFileId()))
            if (item.getFileId().split(",").length > 0) {
                gridlayout.setClickImg(new NineGridlayout.clickImg() {
                    @Override
                    public void click(int index) {
                        // Every id becomes a LocalMedia with the full URL, each carrying the
                        // tapped index as its position, and the preview opens at that index.
                        List<LocalMedia> images = new ArrayList<>();
                        String[] urls = item.getFileId().split(",");
                        for (String url : urls) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(Constant.imgBaseUrl + url);
                            localMedia.setPosition(index);
                            images.add(localMedia);
                        }
                        // The tapped file alone decides: a document is downloaded and shared, an
                        // image opens in the preview.
                        if (isNpPic(urls[index])) {
                            // The extension is the text after the last dot, and the download is
                            // named after the item title, so "x.pdf" under the title "Math" is
                            // saved as "Math.pdf".
                            String[] temp = urls[index].split("\\.");
                            downloadFile(Constant.imgBaseUrl + urls[index], item.getTitle() + "." + temp[temp.length - 1]);
                        } else
                            PictureSelector.create((FragmentActivity) mContext)
                                    .themeStyle(R.style.picture_default_style)
                                    .openExternalPreview(index, images);
                    }
                });
            }
    }

    /**
     * 下载文件后分享
     */
    private void downloadFile(final String url, String fileName) {
        // Saves into the app's external files directory under fileName; on success the saved file
        // goes straight to shared.
        Toast.makeText(mContext, "下载文件中，请稍后", Toast.LENGTH_SHORT).show();
        DownloadUtil.get().download(url, mContext.getExternalFilesDir(null).getPath(), fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                shared(file);
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed(Exception e) {
                ((FragmentActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "文件下载失败，请重试" + String.valueOf(e), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // The URL is logged once the download has been requested, not when it finishes.
        PLOG.jLog().d(url);
    }

    private void shared(File file) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));//附带的分享文件位置
        share_intent.setType("*/*");//分享内容的类型
        mContext.startActivity(Intent.createChooser(share_intent, "分享到："));//这里的title是分享窗口的标题
    }

    /**
     * True when the lowercased path ends with doc, docx, ppt, xlsx, xls, txt or pdf. The test is
     * on the suffix alone, so "REPORT.PDF" matches and "photo.jpg" does not.
     */
    private boolean isNpPic(String path) {
        if (path.toLowerCase().endsWith("doc") || path.toLowerCase().endsWith("docx")
                || path.toLowerCase().endsWith("ppt") || path.toLowerCase().endsWith("xlsx")
                || path.toLowerCase().endsWith("xls") || path.toLowerCase().endsWith("txt")
                || path.toLowerCase().endsWith("pdf"))
            return true;
        else
            return false;

    }
}
