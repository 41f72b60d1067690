/*
 * A dialog button listener that tells the held SSL error handler to proceed, letting the WebView
 * keep loading despite the reported certificate error.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class SslProceedListener implements DialogInterface.OnClickListener {
	private final SslErrorHandler handler;

	public SslProceedListener(SslErrorHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.proceed();
	}
}
