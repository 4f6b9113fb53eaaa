/*
 * Shows a web page in a WebView under the shared title bar, keeping the default back icon from
 * initTitle.
 */
package com.melmelin.huanggangmiddleschoolparent.network.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melmelin.huanggangmiddleschoolparent.R;

/**
 * 网页页面，extra：title 标题，url 地址
 */
public class NewwebActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setTvMainTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webview);
        // JavaScript is turned on for the loaded page.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
