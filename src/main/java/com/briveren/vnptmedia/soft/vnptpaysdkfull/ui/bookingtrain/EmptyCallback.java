/*
 * Action callback with an empty body, so invoking it does nothing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import app.callback.ActionCallback;
public class EmptyCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
