/*
 * Dialog button listener that calls proceed() on the SslErrorHandler it was built with, which lets
 * the WebView keep loading despite the certificate error.
 */
package app.payment.webview;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslProceedListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
