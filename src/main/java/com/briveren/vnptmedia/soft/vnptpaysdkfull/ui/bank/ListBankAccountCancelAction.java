/*
 * Callback for the offline notice's OK button; onAction does nothing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import app.callback.ActionCallback;
public class ListBankAccountCancelAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
