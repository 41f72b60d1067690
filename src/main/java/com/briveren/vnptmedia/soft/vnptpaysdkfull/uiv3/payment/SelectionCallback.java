/*
 * ActionCallback implementation whose onAction is empty, so calls do nothing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import app.callback.ActionCallback;

public class SelectionCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
