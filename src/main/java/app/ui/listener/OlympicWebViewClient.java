/*
 * WebViewClient for OlympicTiengAnhActivity that reroutes link navigation through a posted loadUrl
 * on the same WebView. When a page finishes, it calls onNewHeight(30) on the object exposed to
 * JavaScript as window.java. Load errors go to AppUtils.doNothing, and SSL errors get the default
 * handling.
 */
package app.ui.listener;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briveren.tnvn.ui.activity.OlympicTiengAnhActivity;

import androidx.appcompat.app.AlertDialog;

import app.dialog.AppUtils;

import vn.briveren.ott.R;

public class OlympicWebViewClient extends WebViewClient {
    public final OlympicTiengAnhActivity activity;
    /**
     * Holds the URL given at construction. The url parameters of the callbacks are separate
     * values.
     */
    public final String url;

    public OlympicWebViewClient(OlympicTiengAnhActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        // Returning true stops the WebView from handling the navigation itself. The posted
        // Runnable then loads the URL on a later pass of the UI message queue.
        activity.mWebView.post(new Runnable() {
            @Override
            public void run() {
                view.loadUrl(url);
            }
        });
        return true;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        new StringBuilder("onPageFinished     ").append(this.url).toString();
        AppUtils.doNothing();
        // The javascript: URL runs the script in the loaded page, so the page must define
        // window.java with an onNewHeight function for the call to take effect.
        activity.mWebView.loadUrl("javascript:window.java.onNewHeight(30)");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        AppUtils.doNothing();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default WebViewClient implementation cancels the request on an SSL error.
        super.onReceivedSslError(view, handler, error);
    }
}
