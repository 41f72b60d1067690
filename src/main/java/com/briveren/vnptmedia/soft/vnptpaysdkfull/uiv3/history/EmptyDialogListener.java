/*
 * An ActionCallback whose onAction does nothing, used for dialogs that need no follow-up action.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import app.callback.ActionCallback;

public class EmptyDialogListener implements ActionCallback {
    @Override
    public void onAction() {
    }
}
