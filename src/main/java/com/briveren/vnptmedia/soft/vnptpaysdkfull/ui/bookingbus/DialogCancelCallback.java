/*
 * Action callback that does nothing, given to the busy-system dialog's button.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import app.callback.ActionCallback;
public class DialogCancelCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
