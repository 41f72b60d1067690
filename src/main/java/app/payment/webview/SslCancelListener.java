/*
 * Dialog button listener that calls cancel() on the SslErrorHandler it was built with, which stops
 * the page that raised the certificate error from loading.
 */
package app.payment.webview;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslCancelListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslCancelListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
