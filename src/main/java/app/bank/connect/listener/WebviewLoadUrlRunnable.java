/*
 * Runnable that loads the URL given at construction into the given fragment's webView when run;
 * webView must already be set by then.
 */
package app.bank.connect.listener;

import app.wallet.webview.RedirectWebFragment;

public class WebviewLoadUrlRunnable implements Runnable {
    public final RedirectWebFragment connectActivity;
    public final String url;

    public WebviewLoadUrlRunnable(RedirectWebFragment connectActivity, String url) {
        this.connectActivity = connectActivity;
        this.url = url;
    }

    @Override
    public void run() {
        this.connectActivity.webView.loadUrl(this.url);
    }
}
