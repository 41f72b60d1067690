package app.billpayment.fragment;

import lib.dialog.callback.ActionCallback;

/**
 * Callback with an empty onAction for plain acknowledgement dialogs.
 */
public class EmptyDialogActionVSecond implements ActionCallback {
    @Override
    public void onAction() {

    }

}
