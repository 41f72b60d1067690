package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi;

import payment.dialog.widget.confirm.callback.ActionCallback;

/**
 * Cancel callback for the success dialog; its action is empty.
 */
public class PviDismissCallback implements ActionCallback {
	@Override
	public void onAction() {
	}
}
