package app.bank.connect.listener;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityWebviewLoadBankConnect;

/**
 * WebView methods must run on the UI thread, so run this there, for example through runOnUiThread
 * or a Handler.
 */
public class WebviewLoadUrlRunnable implements Runnable {
    public final ActivityWebviewLoadBankConnect connectActivity;
    public final String url;

    public WebviewLoadUrlRunnable(ActivityWebviewLoadBankConnect connectActivity, String str) {
        this.connectActivity = connectActivity;
        this.url = str;
    }

    @Override
    public void run() {
        this.connectActivity.webView.loadUrl(this.url);
    }
}
