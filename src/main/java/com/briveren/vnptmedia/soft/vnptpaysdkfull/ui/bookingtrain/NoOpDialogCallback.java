package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import app.callback.ActionCallback;
/**
 * Callback that does nothing when the dialog's confirm button is clicked.
 */
public class NoOpDialogCallback implements ActionCallback {

    /**
     * Left empty; used where confirming a dialog needs no further action.
     */
    @Override
    public void onAction() {
        /*NO OP*/
    }
}
