/*
 * A dialog button listener that cancels the held SSL error handler, so the WebView stops loading
 * the page that raised the certificate error.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslCancelListener implements DialogInterface.OnClickListener {
	private final SslErrorHandler handler;

	public SslCancelListener(SslErrorHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.cancel();
	}
}
