/*
 * Dialog button listener that calls cancel on the SslErrorHandler it was given, so the WebView
 * stops loading the page whose certificate check failed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietlott;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public CancelClickListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        handler.cancel();
    }

}
