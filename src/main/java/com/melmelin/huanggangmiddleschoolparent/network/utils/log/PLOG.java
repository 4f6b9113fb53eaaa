/*
 * Writes log lines at INFO or DEBUG level under the tag PLOG. jLog returns one shared instance
 * whose i and d both pass through print.
 */
package com.melmelin.huanggangmiddleschoolparent.network.utils.log;

import android.util.Log;

import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;

/**
 * 日志，Constant.isPrintln 为 false 时不输出，超长内容按 Constant.LOG_LENGTH 分段
 */
public class PLOG {
    private static final String TAG = "PLOG";
    private static final PLOG log = new PLOG();

    public static PLOG jLog() {
        return log;
    }

    public void i(Object msg) {
        print(Log.INFO, msg);
    }

    public void d(Object msg) {
        print(Log.DEBUG, msg);
    }

    private void print(int priority, Object msg) {
        if (!Constant.isPrintln) {
            return;
        }
        // A null message becomes the text "null".
        String text = String.valueOf(msg);
        // The i == 0 test still logs one empty line for "". With LOG_LENGTH 4000, a 9000-character
        // text gives pieces of 4000, 4000 and 1000. LOG_LENGTH must be above zero for i to
        // advance.
        for (int i = 0; i < text.length() || i == 0; i += Constant.LOG_LENGTH) {
            Log.println(priority, TAG, text.substring(i, Math.min(text.length(), i + Constant.LOG_LENGTH)));
        }
    }
}
