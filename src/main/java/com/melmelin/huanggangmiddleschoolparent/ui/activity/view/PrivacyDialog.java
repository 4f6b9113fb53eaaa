/*
 * Shows the privacy layout in a dialog with no title bar. Because it is not cancelable, back
 * presses and outside taps cannot close it, so closing depends on the buttons the caller wires up.
 */
package com.melmelin.huanggangmiddleschoolparent.ui.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.melmelin.huanggangmiddleschoolparent.R;

//首次启动的隐私政策弹窗，控件由调用方设置：tv_privacy_tips、btn_exit、btn_enter
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
