/*
 * A dialog button listener that cancels the WebView SSL error request held by the handler it was
 * built with, so that load does not continue.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class CancelOnClickListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public CancelOnClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
