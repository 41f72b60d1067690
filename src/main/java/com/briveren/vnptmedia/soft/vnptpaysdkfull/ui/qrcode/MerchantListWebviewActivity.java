package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qrcode;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * Shows a web page inside the wallet: the address comes in the "URL" extra and the screen title
 * in "TITLE" (public-service portal, partner lists, fare conditions). Links open in the same view.
 */
public class MerchantListWebviewActivity extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_uiv3_help_webview);

        navigationBar = (UIV3NavigationBar) findViewById(ViewIds.navigation);
        navigationBar.setTittle(getIntent().getStringExtra("TITLE"));
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView) findViewById(ViewIds.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

}
