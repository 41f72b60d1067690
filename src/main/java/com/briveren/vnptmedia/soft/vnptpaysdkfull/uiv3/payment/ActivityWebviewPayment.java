package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;

/**
 * Shows a payment page (the "urlRedirect" extra) in a web view. callbackUrl holds the result URL
 * built by AppHelper from the transaction id.
 */
public class ActivityWebviewPayment extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public WebView webView;
    public String redirectUrl;
    public String callbackUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_uiv3_help_webview);

        navigationBar = (UIV3NavigationBar) findViewById(ViewIds.navigation);
        navigationBar.setTittle(getIntent().getStringExtra("title"));
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView) findViewById(ViewIds.webview);
        redirectUrl = getIntent().getStringExtra("urlRedirect");
        webView.setWebViewClient(new WebViewClient());
        AppHelper.setDefaultChromeClient(webView);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(redirectUrl);
    }
}
