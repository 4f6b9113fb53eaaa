/*
 * Places a phone call straight away by starting an ACTION_CALL intent on a "tel:" URI built from
 * the given number.
 */
package com.melmelin.huanggangmiddleschoolparent.network.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ContactsUtils {

    //拨打电话，调用前已检查CALL_PHONE权限
    public static void callPhone(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
