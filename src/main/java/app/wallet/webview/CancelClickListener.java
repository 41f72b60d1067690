/*
 * Dialog button listener that cancels the SSL error handler it was given, so the WebView drops the
 * request whose certificate check failed.
 */
package app.wallet.webview;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class CancelClickListener implements DialogInterface.OnClickListener {

    private final SslErrorHandler handler;

    public CancelClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
