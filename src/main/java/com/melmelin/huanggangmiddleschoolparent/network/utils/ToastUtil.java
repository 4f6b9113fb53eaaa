/*
 * Shows a toast centered on screen, either short or long; both methods return without showing
 * anything when the context is null or the message is null or empty.
 */
package com.melmelin.huanggangmiddleschoolparent.network.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    /**
     * 短时间显示Toast
     */
    public static void toastShort(Context ctx, CharSequence msg) {
        if (ctx == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
        // Gravity.CENTER with zero offsets places the toast in the middle of the screen rather
        // than at its default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 长时间显示Toast
     */
    public static void toastLong(Context ctx, CharSequence msg) {
        if (ctx == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast toast = Toast.makeText(ctx, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
