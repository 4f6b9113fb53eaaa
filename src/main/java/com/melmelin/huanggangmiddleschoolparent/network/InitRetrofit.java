/*
 * Process-wide static holder for an Android Context and a print flag; the flag lives in
 * Constant.isPrintln, so setIsPrint changes it for every reader of that field.
 */
package com.melmelin.huanggangmiddleschoolparent.network;

import android.content.Context;

import com.melmelin.huanggangmiddleschoolparent.network.utils.constant.Constant;

public class InitRetrofit {
    private static Context mContext;

    /**
     * Returns null until setmContext has been called, because the static field starts unset.
     */
    public static Context getmContext() {
        return mContext;
    }

    public static void setmContext(Context mContext) {
        InitRetrofit.mContext = mContext;
    }
    public static boolean isIsPrint() {
        return Constant.isPrintln;
    }

    public static void setIsPrint(boolean isPrint) {
        Constant.isPrintln = isPrint;
    }
}
