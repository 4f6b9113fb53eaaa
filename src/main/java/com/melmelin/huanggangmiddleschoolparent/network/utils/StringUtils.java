/*
 * Provides small string helpers: resource lookup, trimmed EditText content, joining a list, and
 * cutting the hour and minute out of a timestamp.
 */
package com.melmelin.huanggangmiddleschoolparent.network.utils;

import android.content.Context;
import android.widget.EditText;

import java.util.List;

public final class StringUtils {

    public static String getStringValue(int resId, Context context) {
        return context.getString(resId);
    }

    //输入框内容，去掉首尾空格
    public static String getStringValue(EditText editText) {
        return editText.getText().toString().trim();
    }

    //用separator连接，如 join(",", ["1","2"]) 得到 "1,2"
    public static String join(String separator, List<String> list) {
        StringBuilder builder = new StringBuilder();
        // The separator only goes before the second and later elements, so an empty list gives ""
        // and a single element comes back alone.
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }

    //yyyy-MM-dd HH:mm:ss 取 HH:mm
    public static String gettime(String time) {
        // Characters 11 to 15 of "yyyy-MM-dd HH:mm:ss" are the HH:mm part; strings shorter than 16
        // characters are returned unchanged.
        return time.length() >= 16 ? time.substring(11, 16) : time;
    }
}
