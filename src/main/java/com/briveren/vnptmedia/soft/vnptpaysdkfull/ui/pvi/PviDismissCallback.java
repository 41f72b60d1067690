/*
 * Callback with an empty onAction, passed as the success dialog's cancel action.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi;

import app.callback.ActionCallback;
public class PviDismissCallback implements ActionCallback {
	@Override
	public void onAction() {
	}
}
