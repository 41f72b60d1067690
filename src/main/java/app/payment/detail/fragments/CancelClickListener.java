/*
 * Dialog button listener that cancels the SslErrorHandler it was built with, which aborts the
 * WebView load that raised the certificate error.
 */
package app.payment.detail.fragments;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public final SslErrorHandler sslHandler;

    public CancelClickListener(SslErrorHandler sslHandler) {
        super();
        this.sslHandler = sslHandler;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        sslHandler.cancel();
    }
}
