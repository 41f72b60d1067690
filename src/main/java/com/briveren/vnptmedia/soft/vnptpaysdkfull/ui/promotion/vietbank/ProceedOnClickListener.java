/*
 * A dialog button listener that tells the WebView to go on loading despite the SSL error held by
 * the handler it was built with.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class ProceedOnClickListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public ProceedOnClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
