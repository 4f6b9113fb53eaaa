/*
 * Turns a server error map into this exception's message, where each entry's value overwrites the
 * last, so the final entry iterated wins. A login-required key also posts a signal, the key "500"
 * swaps in a fixed server-error text, and an empty map or empty final value gives the fixed
 * unknown-error text.
 */
package com.melmelin.huanggangmiddleschoolparent.network.manager;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 请求结果异常操作类
 */
public class ApiException extends RuntimeException {
    public ApiException(Map<String, String> error) {
        super(getApiExceptionMessage(error));
    }

    private static String getApiExceptionMessage(Map<String, String> error) {
        String message = "";
        Set<String> key = error.keySet();
        if (key != null && error.keySet().size() > 0) {

            Iterator it = error.keySet().iterator();
            while (it.hasNext()) {
                Object errorKey = it.next();
                //取出map中的值
                message = error.get(errorKey);
                // Posts the string "-1" on the default EventBus as a login signal, while the
                // message stays that entry's value.
                if (errorKey.equals("请先登录") || errorKey.equals("PleaseLogin")) {
                    EventBus.getDefault().post("-1");
                } else if (errorKey.equals("500")){
                    message="服务器异常";
                }

            }

        }
        return TextUtils.isEmpty(message) ? "未知错误" : message;

    }
}
