package app.billpayment.fragment;

import lib.dialog.callback.ActionCallback;

/**
 * No-op ActionCallback for dialogs that only need confirming.
 */
public class EmptyDialogActionW implements ActionCallback {
    @Override
    public void onAction() {

    }

}
