package app.mytv.payment;

import app.ui.sheet.ActionCallback;

/**
 * Performs no action when invoked and holds no state.
 */
public class KplusPaymentCallback implements ActionCallback {

    @Override
    public void onAction() {

    }
}
