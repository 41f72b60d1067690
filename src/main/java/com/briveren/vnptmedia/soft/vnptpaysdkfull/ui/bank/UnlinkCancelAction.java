/*
 * Callback for the unlink dialog's negative button; its onAction body is empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import app.callback.ActionCallback;
public class UnlinkCancelAction implements ActionCallback {

    @Override
    public void onAction() {}
}
