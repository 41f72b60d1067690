package wallet.bank.web;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Hands every URL the page wants to open to its listener, which decides how to load it. */
public class WalletWebViewClient extends WebViewClient {
    public interface UrlLoadListener {
        void onUrlLoaded(WebView view, String url);
    }

    public final Activity activity;
    public final UrlLoadListener listener;

    public WalletWebViewClient(Activity activity, UrlLoadListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        listener.onUrlLoaded(view, url);
        return true;
    }
}
