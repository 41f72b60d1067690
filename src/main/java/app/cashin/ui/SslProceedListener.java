/*
 * Dialog button listener that tells the held SSL error handler to proceed, so the WebView goes on
 * loading despite the certificate error.
 */
package app.cashin.ui;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslProceedListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.handler.proceed();
    }
}
