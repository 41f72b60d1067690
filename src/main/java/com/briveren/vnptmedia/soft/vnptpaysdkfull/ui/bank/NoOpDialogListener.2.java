package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import app.view.dialog.base.callback.ActionCallback;

/**
 * Callback that does nothing, for dialogs needing no follow-up step.
 */
public class NoOpDialogListener implements ActionCallback {
	@Override
	public void onAction() {
	}
}
