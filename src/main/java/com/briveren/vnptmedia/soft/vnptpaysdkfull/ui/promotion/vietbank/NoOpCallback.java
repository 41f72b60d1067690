/*
 * An ActionCallback whose onAction does nothing, for dialog buttons that need no follow-up.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import app.callback.ActionCallback;
public class NoOpCallback implements ActionCallback {
    @Override
    public void onAction() {
        //Do nothing
    }
}
