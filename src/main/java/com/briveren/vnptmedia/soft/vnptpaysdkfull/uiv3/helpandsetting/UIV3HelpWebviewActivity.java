/*
 * Shows a help page in a WebView. The URL and the navigation bar title come from the "help_url"
 * and "title" intent extras, and the navigation bar's back control finishes the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import app.util.AppHelper;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3HelpWebviewActivity extends BaseActivity {
    public UIV3NavigationBar navigationBar;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_uiv3_help_webview);

        navigationBar = (UIV3NavigationBar) findViewById(ViewIds.navigation);

        String title = getIntent().getStringExtra("title");
        navigationBar.setTittle(title);
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView) findViewById(ViewIds.webview);
        String url = getIntent().getStringExtra("help_url");
        // Without a custom client, tapped links may be handed to an external browser;
        // HelpWebViewClient keeps them in this view.
        webView.setWebViewClient(new HelpWebViewClient());
        AppHelper.setDefaultChromeClient(webView);
        // DOM storage and JavaScript are enabled for pages that rely on scripts and local storage.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    public class HelpWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Loading the URL here and returning true marks the navigation as handled, so every
            // link opens inside this WebView.
            webView.loadUrl(url);
            return true;
        }
    }
}
