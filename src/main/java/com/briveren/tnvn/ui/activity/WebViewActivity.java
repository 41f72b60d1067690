/*
 * Shows one web page whose address arrives in the launching intent under "key_url". onCreate
 * configures the WebView found by id, installs an inline WebViewClient and loads the address. That
 * client asks the user how to handle certificate errors and keeps links without "http" from
 * loading. onBackPressed reads the same webView field to walk back through page history before
 * closing.
 */
package com.briveren.tnvn.ui.activity;

import android.app.AlertDialog;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briveren.tnvn.R;

import app.ui.base.CoreActivity;
import app.util.AppHelper;
import org.apache.commons.lang3.StringUtils;

public class WebViewActivity extends CoreActivity
{
    //Khai báo control
    public WebView webView;

    /**
     * Khởi tạo màn hình
     * @param savedInstanceState trạng thái trước đó của màn hình
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Lấy thông tin tin được truyền từ trước
        String url = getIntent().getStringExtra("key_url");

        //Nạp dữ liệu ban đầu
        webView = findViewById(R.id.webView);
        // DOM storage and JavaScript are switched on before the empty check, so they apply even
        // when no address is given; the branch below sets them again.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // StringUtils.isEmpty is true for both null and "", so a missing extra leaves the WebView
        // with no client and nothing loaded.
        if (!StringUtils.isEmpty(url)) {
            // The mixed content mode setting exists from API 21 and the safe browsing setting from
            // API 26; each version check keeps its call off older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webView.getSettings().setSafeBrowsingEnabled(false);
            }
            webView.getSettings().setJavaScriptEnabled(true);
            // Wide viewport with overview mode lays the page out at its own width and then zooms
            // out to fit; pinch zoom is allowed while the on-screen zoom buttons stay hidden.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setDomStorageEnabled(true);
            AppHelper.setDefaultChromeClient(webView);

            //Thiết lập sự kiện
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    // After every finished page a javascript: URL calls
                    // window.java.onNewHeight(30); it only does something if the page defines
                    // window.java.
                    webView.loadUrl("javascript:window.java.onNewHeight(30)");
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Each certificate error opens a dialog and the load waits for the user: the
                    // positive button calls proceed, the negative button calls cancel.
                    AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                    builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                    builder.setPositiveButton("Đồng ý ", (dialogInterface, which) -> {
                        handler.proceed();
                    });
                    builder.setNegativeButton("Từ chối", (dialogInterface, which) -> {
                        handler.cancel();
                    });
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true keeps the WebView from loading the link: a null URL, or one
                    // without the substring "http" such as "tel:123", goes nowhere, while http and
                    // https links load in place.
                    if (url == null || !url.contains("http")) {
                        return true;
                    }
                    return false;
                }
            });

            if (url.contains("http://") || url.contains("https://")) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl(AppHelper.concat("http://www.", url));
            }
        }
    }

    /**
     * Trả về layout của màn hình
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void onBackPressed() {
        // Back first pops the WebView history; only when there is no earlier page does the
        // activity handle back normally.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
