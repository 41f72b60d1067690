/*
 * Dialog button listener that cancels the held SSL error handler, so the WebView stops loading the
 * page with the certificate error.
 */
package app.cashin.ui;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslCancelListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslCancelListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.handler.cancel();
    }
}
