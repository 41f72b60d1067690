/*
 * Loads the activity's redirectUrl into its webView when run; both fields are read at run time, so
 * later changes to them are picked up.
 */
package app.payment.confirm;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityWebviewPayment;

public class WebviewReloadRunnable implements Runnable {
    public final ActivityWebviewPayment activity;

    public WebviewReloadRunnable(ActivityWebviewPayment activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(activity.redirectUrl);
    }
}
