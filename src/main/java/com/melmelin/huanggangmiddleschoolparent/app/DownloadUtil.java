/*
 * Downloads a URL into saveDir/fileName through one shared OkHttp client and reports the outcome
 * through OnDownloadListener. The request is queued asynchronously, so every listener call runs on
 * an OkHttp worker thread, not the UI thread. Each download ends with either onDownloadSuccess or
 * onDownloadFailed, and onDownloading may fire several times before that.
 */
package com.melmelin.huanggangmiddleschoolparent.app;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载，回调在子线程
 */
public class DownloadUtil {
    private static final DownloadUtil downloadUtil = new DownloadUtil();
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static DownloadUtil get() {
        return downloadUtil;
    }

    public void download(String url, String saveDir, String fileName, final OnDownloadListener listener) {
        final File file = new File(saveDir, fileName);
        okHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The output file is opened before the status check, so a non-2xx reply still
                // creates it; the catch block deletes it again.
                try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    long sum = 0;
                    byte[] buf = new byte[2048];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is sent only when the server gives a length, and the math is
                        // done in long, e.g. 1024 of 4096 bytes gives 25.
                        if (total > 0) {
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                } catch (Exception e) {
                    // Any read, write or status error removes the partial file before failure is
                    // reported, and success is reported only after both streams have closed.
                    file.delete();
                    listener.onDownloadFailed(e);
                    return;
                }
                listener.onDownloadSuccess(file);
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
