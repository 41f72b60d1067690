/*
 * A DialogInterface click listener that calls cancel() on the SslErrorHandler it was built with,
 * so the WebView drops the load that hit the certificate error.
 */
package app.mytv.payment;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslCancelListener
implements DialogInterface.OnClickListener {
    public final SslErrorHandler sslErrorHandler;

    public SslCancelListener(SslErrorHandler sslErrorHandler) {
        this.sslErrorHandler = sslErrorHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.sslErrorHandler.cancel();
    }
}
