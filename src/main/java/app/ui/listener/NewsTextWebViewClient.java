/*
 * WebViewClient for the article page of NewsTextDetailActivity. shouldOverrideUrlLoading always
 * returns true, then on a later UI-thread pass opens links matching five fixed prefixes in an
 * external viewer and drops the rest. When a page finishes loading it runs a script on the
 * activity's mWebView.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briveren.tnvn.ui.activity.NewsTextDetailActivity;

import app.dialog.AppUtils;
import app.util.AppHelper;

/**
 * WebViewClient for content in NewsTextDetailActivity.
 */
public class NewsTextWebViewClient extends WebViewClient {
    public final NewsTextDetailActivity activity;
    /**
     * Read only in onPageFinished.
     */
    public final String pageUrl;

    public NewsTextWebViewClient(NewsTextDetailActivity activity, String pageUrl) {
        this.activity = activity;
        this.pageUrl = pageUrl;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        AppHelper.newBuilderFromString("onPageFinished     ").append(pageUrl).toString();
        AppUtils.doNothing();
        // Calls window.java.onNewHeight(30) in the page, which reaches the app only if a
        // JavaScript interface is registered on the WebView under the name java.
        activity.mWebView.loadUrl("javascript:window.java.onNewHeight(30)");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        AppUtils.doNothing();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Defers to the default WebViewClient handling of the certificate error.
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.mWebView.post(new Runnable() {
            @Override
            public void run() {
                AppHelper.logAppendedString(AppHelper.newBuilderFromString("shouldOverrideUrlLoading : "), url, "abcde");
                // Only these hosts are opened in an external app
                if (url.startsWith("https://www.facebook.com")
                        || url.startsWith("https://www.youtube.com")
                        || url.startsWith("https://api.example/gateway2/media///")
                        || url.startsWith("https://drive.google.com")
                        || url.startsWith("https://docs.google.com")) {
                    // ACTION_VIEW lets the system choose the app that handles the URL.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    activity.startActivity(intent);
                }
            }
        });
        // Returning true stops the WebView from loading any clicked link itself, including ones
        // that match no prefix.
        return true;
    }
}
