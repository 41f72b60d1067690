/*
 * WebView client for the titled web view screen. After each page finishes, it runs a JavaScript
 * call to window.java.onNewHeight with the value 30, and it keeps link navigation inside the web
 * view instead of passing it to the system.
 */
package app.ui.listener;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briveren.tnvn.ui.activity.WebViewActivityTitle;

public class TitleWebViewClient extends WebViewClient {
    public final WebViewActivityTitle activity;

    public TitleWebViewClient(WebViewActivityTitle activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.binding.webView.loadUrl("javascript:window.java.onNewHeight(30)");
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        // Let the platform handle the certificate error
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the system from handling the URL; the load is queued through the
        // binding's web view and then run on the view passed in.
        activity.binding.webView.post(() -> view.loadUrl(url));
        return true;
    }
}
