/*
 * Dialog button listener that cancels the held SslErrorHandler, so the WebView stops loading the
 * page whose certificate failed.
 */
package app.billpayment.fragment;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslCancelListener implements DialogInterface.OnClickListener {
    private final SslErrorHandler handler;
    public SslCancelListener(SslErrorHandler handler) {
        this.handler = handler;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
