/*
 * Dialog button listener that calls proceed on the SSL error handler it was given, so the WebView
 * goes on loading despite the certificate error.
 */
package app.wallet.webview;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class ProceedClickListener implements DialogInterface.OnClickListener {

    private final SslErrorHandler handler;

    public ProceedClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
