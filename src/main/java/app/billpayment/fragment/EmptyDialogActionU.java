package app.billpayment.fragment;

import lib.dialog.callback.ActionCallback;

/**
 * No-op ActionCallback used where a dialog needs no follow-up.
 */
public class EmptyDialogActionU implements ActionCallback {
    @Override
    public void onAction() {

    }

}
