/*
 * Offers an app update. Callers fill the shared instance through the chained setters, call init
 * with an Activity, and then call update. update compares the installed versionCode with
 * lastestVerCode and shows a dialog only when the latest is higher. Choosing 更新 runs download,
 * which saves the apk through DownloadUtil and then opens the system installer. Download and
 * failure messages go to the optional UpdateListener.
 */
package com.melmelin.huanggangmiddleschoolparent.network.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.melmelin.huanggangmiddleschoolparent.app.DownloadUtil;

import java.io.File;

/**
 * 版本更新：有新版本时弹框，确定后下载apk（DownloadUtil），下载完成后交给安装程序
 */
public class UpdateManagerUtils {
    /**
     * There is one eagerly created instance, so every getInstance caller configures and reads the
     * same fields, and values set earlier remain for later callers.
     */
    private static final UpdateManagerUtils instance = new UpdateManagerUtils();
    private Activity activity;
    private int compare;
    private String downloadUrl, downloadTitle, lastestVerName, lastesUpString, minVerName;
    private int lastestVerCode, minVerCode;
    private boolean isForce;
    private UpdateListener listener;

    public interface UpdateListener {
        void onCheckResult(String msg);
    }

    public static UpdateManagerUtils getInstance() {
        return instance;
    }

    /**
     * Must come before update, which reads the version from this Activity and builds the dialog on
     * it.
     */
    public UpdateManagerUtils init(Activity activity) {
        this.activity = activity;
        return this;
    }

    //比较值，调用方未说明其含义，只保存
    public UpdateManagerUtils compare(int compare) {
        this.compare = compare;
        return this;
    }

    public UpdateManagerUtils downloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public UpdateManagerUtils downloadTitle(String downloadTitle) {
        this.downloadTitle = downloadTitle;
        return this;
    }

    public UpdateManagerUtils lastestVerName(String lastestVerName) {
        this.lastestVerName = lastestVerName;
        return this;
    }

    public UpdateManagerUtils lastestVerCode(int lastestVerCode) {
        this.lastestVerCode = lastestVerCode;
        return this;
    }

    public UpdateManagerUtils lastesUpString(String lastesUpString) {
        this.lastesUpString = lastesUpString;
        return this;
    }

    public UpdateManagerUtils minVerName(String minVerName) {
        this.minVerName = minVerName;
        return this;
    }

    public UpdateManagerUtils minVerCode(int minVerCode) {
        this.minVerCode = minVerCode;
        return this;
    }

    public UpdateManagerUtils isForce(boolean isForce) {
        this.isForce = isForce;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it has to be called outside the chain.
     */
    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    //本地版本低于最小版本时也强制更新
    public UpdateManagerUtils update() {
        // Stays 0 if the package lookup fails, and then any lastestVerCode above 0 counts as
        // newer.
        int verCode = 0;
        try {
            verCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, with lastestVerCode 12 and installed 12, nothing is shown and the listener
        // is not called.
        if (lastestVerCode <= verCode) {
            return this;
        }
        // For example, minVerCode 10 with installed 9 forces the update even when isForce is
        // false. A forced dialog cannot be cancelled and gets no 取消 button.
        boolean force = isForce || verCode < minVerCode;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("发现新版本 v" + lastestVerName)
                .setMessage(lastesUpString).setCancelable(!force)
                .setPositiveButton("更新", (dialog, which) -> download());
        if (!force) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
        return this;
    }

    private void download() {
        // The installer is started from the application context, which is why its intent carries
        // FLAG_ACTIVITY_NEW_TASK.
        final Context context = activity.getApplicationContext();
        if (listener != null) {
            listener.onCheckResult("正在下载新版本");
        }
        // Saves into the app's external Downloads folder under the name downloadTitle plus ".apk".
        DownloadUtil.get().download(downloadUrl, context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(),
                downloadTitle + ".apk", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final File file) {
                activity.runOnUiThread(() -> {
                    // From Android N on, file URIs cannot be handed to another app, so a content
                    // URI comes from FileProvider under the authority packageName +
                    // ".fileprovider". The read grant flag lets the installer open it.
                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
                    context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                });
            }

            // Progress is ignored; only success and failure have any effect.
            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // Failure is reported on the UI thread; with no listener set, it passes silently.
                activity.runOnUiThread(() -> {
                    if (listener != null) {
                        listener.onCheckResult("下载失败");
                    }
                });
            }
        });
    }
}
