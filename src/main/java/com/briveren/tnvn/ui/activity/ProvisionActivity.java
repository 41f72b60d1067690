/*
 * Shows a web page in the activity's WebView and reacts to provision responses from
 * ProvisionViewModel. onCreate wires the back button and subscribes to the loading and provision
 * LiveData. It then loads ApiUrls.guideUrl right away, so the guide page appears before any
 * response arrives. A response with status "1" replaces that page with the first URL in the
 * response data, while statuses "-1", "-2", "-4" and "-999" hand off to AppUtils calls instead.
 * loadPage reconfigures the WebView and its client on every call before loading.
 */
package com.briveren.tnvn.ui.activity;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.briveren.tnvn.R;
import com.briveren.tnvn.utils.widgets.WrapContentWebView;

import app.ui.base.CoreActivity;
import app.network2.ApiUrls;
import app.ui.listener.ProvisionBackListener;
import app.ui.listener.ProvisionCallback;
import app.viewmodel.ProvisionViewModel;
import app.dialog.AppUtils;

public class ProvisionActivity extends CoreActivity {

    /**
     * rltBack and mWebView are assigned by ProvisionActivity_ViewBinding. rltBack must be set by
     * the time super.onCreate returns, or the listener call in onCreate throws
     * NullPointerException.
     */
    public RelativeLayout rltBack;

    public WrapContentWebView mWebView;

    public ProvisionViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_provision;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rltBack.setOnClickListener(new ProvisionBackListener(this));

        viewModel = new ViewModelProvider(this).get(ProvisionViewModel.class);

        // Each change of the loading flag maps to one call: true to logoutSession, false to
        // clearCache.
        viewModel.getLoading().observe(this, isLoading -> {
            if (isLoading) {
                logoutSession();
            } else {
                clearCache();
            }
        });

        viewModel.getProvision().observe(this, provisionResp -> {
            // Statuses are compared as strings. A null or unlisted status, and status "1" with
            // empty data, leave the current page unchanged.
            if (provisionResp.getStatus() != null && provisionResp.getStatus().equals("-1")) {
                AppUtils.showUpdateRequired(this);
            } else if (provisionResp.getStatus() != null && provisionResp.getStatus().equals("1")) {
                if (provisionResp.getData() != null && provisionResp.getData().size() > 0) {
                    loadPage(provisionResp.getData().get(0));
                }
            } else if (provisionResp.getStatus() != null && provisionResp.getStatus().equals("-2")) {
                AppUtils.openLoginScreen(this);
            } else if (provisionResp.getStatus() != null && provisionResp.getStatus().equals("-4")) {
                AppUtils.restartToLogin(this);
            } else if (provisionResp.getStatus() != null && provisionResp.getStatus().equals("-999")) {
                AppUtils.requestLogin(new ProvisionCallback(this));
            }
        });

        loadPage(ApiUrls.guideUrl);
    }

    public final void loadPage(String url) {
        // logoutSession runs before the null check, so it is called even when there is no WebView
        // to load into.
        logoutSession();
        if (mWebView == null)
            return;

        int currentapiVersion = Build.VERSION.SDK_INT;
        // Mixed-content mode exists only from API 21; allowing it lets an HTTPS page pull in HTTP
        // resources.
        if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setFocusable(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);

        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        view.loadUrl(url);
                    }
                });
                return true; // Đã xử lý
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                String message = "onPageFinished     " + url;
                AppUtils.doNothing();
                // Runs a script calling window.java.onNewHeight(30) on the loaded page, then calls
                // clearCache to pair with the logoutSession call at the start of loadPage.
                mWebView.loadUrl("javascript:window.java.onNewHeight(30)");
                clearCache();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling is kept, which cancels loads that hit a certificate error.
                super.onReceivedSslError(view, handler, error);
            }

            // Load errors are ignored, so a failed page is left as whatever the WebView displays.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }


            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });

        if (url.contains("http://") || url.contains("https://"))
            mWebView.loadUrl(url);
        else
            mWebView.loadUrl("http://www." + url);

        String message = "URL:>>>>>>>>>>>>>>>>>     " + url;
        AppUtils.doNothing();
    }
}
