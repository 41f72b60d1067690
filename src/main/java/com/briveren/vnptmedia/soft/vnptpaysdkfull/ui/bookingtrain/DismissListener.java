/*
 * Supplies an ActionCallback whose onAction does nothing when called.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain;

import app.callback.ActionCallback;
public class DismissListener implements ActionCallback {
    @Override
    public void onAction() {

    }
}
