/*
 * Dialog button listener that calls proceed on the SslErrorHandler it holds, so the WebView goes
 * on loading despite the certificate error.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietlott;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class ProceedClickListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public ProceedClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        handler.proceed();
    }
}
