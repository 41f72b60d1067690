package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import app.callback.ActionCallback;
// No-op action for the dialog's default button.
public class DismissAction implements ActionCallback {
    /**
     * Empty body. onCreate binds this until a failure path rebinds OK to its own callback.
     */
    @Override
    public void onAction() {
    }
}
