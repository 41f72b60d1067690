package app.cashin.ui;

import app.callback.ActionCallback;

/**
 * CashInOtpFragment passes this with the dialog it shows when offline.
 */
public class NetworkErrorListener implements ActionCallback {

	// Nothing to do when the network error dialog is closed
	@Override
	public void onAction() {
	}
}
