/*
 * An ActionCallback with an empty onAction, usable wherever no action should follow.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import app.callback.ActionCallback;

public class EmptyCallback implements ActionCallback {
	@Override
	public void onAction() {
	}
}
