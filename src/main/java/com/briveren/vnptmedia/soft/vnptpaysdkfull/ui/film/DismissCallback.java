/*
 * Supplies an ActionCallback whose onAction does nothing when called.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import app.callback.ActionCallback;
public class DismissCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
