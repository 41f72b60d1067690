/*
 * Opens a fixed quiz page in a WebView with JavaScript, DOM storage and pinch zoom enabled, and
 * wipes the WebView cache and every cookie when the user backs out. onCreate configures the view
 * before loading and also hands the start URL to an OlympicWebViewClient. The back arrow only
 * finishes, while the system back key also clears the stored web data.
 */
package com.briveren.tnvn.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import app.util.AppHelper;
import app.ui.base.CoreActivity;
import app.ui.listener.OlympicWebViewClient;
import app.dialog.AppUtils;

import com.briveren.tnvn.R;

public class OlympicTiengAnhActivity extends CoreActivity {

    public WebView mWebView;
    public RelativeLayout rltBack;


    @Override
    public int getLayoutId() {
        return R.layout.activity_olympic_tienganh;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // rltBack must already be bound (see OlympicTiengAnhActivity_ViewBinding), or this call
        // throws.
        rltBack.setOnClickListener(v -> finish());

        String urlWebview = "https://quiz.example/canbotre?ref=app";
        String logText = "urlWebview: " + urlWebview;
        AppUtils.doNothing();

        if (mWebView != null) {
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            // On Android 5.0 and later, HTTP subresources are blocked on HTTPS pages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mWebView.getSettings().setSafeBrowsingEnabled(true);
            }
            mWebView.getSettings().setJavaScriptEnabled(true);
            // Wide viewport together with overview mode makes the page open zoomed out to fit the
            // screen width.
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setBuiltInZoomControls(true);
            // Pinch zoom stays available, but without the on-screen zoom buttons.
            mWebView.getSettings().setDisplayZoomControls(false);
            mWebView.getSettings().setDomStorageEnabled(true);
            AppHelper.setDefaultChromeClient(mWebView);
            mWebView.setWebViewClient(new OlympicWebViewClient(this, urlWebview));
            mWebView.loadUrl(urlWebview);

            String urlLogText = "URL:>>>>>>>>>>>>>>>>>     " + urlWebview;
            AppUtils.doNothing();
        }
    }


    @Override
    public void onBackPressed() {
        // The cache is cleared including its disk files. CookieSyncManager is created first
        // because older Android versions need it before CookieManager is used. finish is called
        // directly, so the default back handling never runs.
        mWebView.clearCache(true);
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        finish();
    }
}
