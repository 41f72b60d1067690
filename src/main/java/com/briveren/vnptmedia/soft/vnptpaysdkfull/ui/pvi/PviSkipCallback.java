/*
 * Callback with an empty onAction, used as the pending dialog's cancel action.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi;

import app.callback.ActionCallback;
public class PviSkipCallback implements ActionCallback {
	@Override
	public void onAction() {

	}
}
