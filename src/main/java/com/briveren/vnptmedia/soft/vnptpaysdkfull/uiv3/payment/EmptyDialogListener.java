/*
 * No-op callback for dialogs whose OK button needs no further action.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import app.callback.ActionCallback;

public class EmptyDialogListener implements ActionCallback {

    @Override
    public void onAction() {
        // Do nothing
    }
}
