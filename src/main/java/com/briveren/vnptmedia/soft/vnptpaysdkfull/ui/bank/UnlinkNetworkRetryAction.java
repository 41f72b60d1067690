/*
 * Callback for the offline notice shown during unlinking; onAction does nothing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import app.callback.ActionCallback;
public class UnlinkNetworkRetryAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
