/*
 * Callback for the shared message dialog's OK button; onAction is empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import app.callback.ActionCallback;
public class ListBankAccountOkAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
