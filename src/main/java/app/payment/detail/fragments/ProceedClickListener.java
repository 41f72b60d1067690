/*
 * Dialog button listener that calls proceed on the SslErrorHandler it was built with, letting the
 * WebView continue the load despite the certificate error.
 */
package app.payment.detail.fragments;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class ProceedClickListener implements DialogInterface.OnClickListener {

    public final SslErrorHandler sslHandler;

    public ProceedClickListener(SslErrorHandler sslHandler) {
        super();
        this.sslHandler = sslHandler;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        sslHandler.proceed();
    }
}
