package com.melmelin.huanggangmiddleschoolparent.ui.activity;

import com.melmelin.huanggangmiddleschoolparent.network.base.NewwebActivity;

/**
 * 网页页面（用户协议、隐私政策），与NewwebActivity相同，extra：title、url
 */
public class WebviewActivity extends NewwebActivity {
}
