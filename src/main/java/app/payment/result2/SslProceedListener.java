/*
 * Dialog button listener that calls proceed on the SSL error handler, so the WebView keeps loading
 * even though the certificate check failed.
 */
package app.payment.result2;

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
