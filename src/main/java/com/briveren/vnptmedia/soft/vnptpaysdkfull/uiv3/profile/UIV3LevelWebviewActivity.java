/*
 * Shows a fixed help page in a WebView under a titled navigation bar whose back button closes the
 * activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3LevelWebviewActivity extends BaseActivity {

    public WebView webView;
    public UIV3NavigationBar navigationBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests dark status-bar icons on a light background; passing only this flag clears any
        // other system UI visibility flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_uiv3_help_webview);
        navigationBar = findViewById(ViewIds.navigation);
        navigationBar.setTittle("Chi Tiết Hạn Mức");
        navigationBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIV3LevelWebviewActivity.this.finish();
            }
        });
        webView = (WebView) findViewById(ViewIds.webview);
        webView.setWebViewClient(new LinkWebViewClient());
        String campaign_url = "https://wallet.example/bill/help/bieuphi";
        webView.loadUrl(campaign_url);
    }

    public class LinkWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading (WebView view, String href) {
            view.loadUrl(href);
            return true;
        }
    }
}
