/*
 * Does nothing when called; the network-error dialog uses it as its OK action.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.common;

import app.callback.ActionCallback;
public class NetworkErrorOkListener implements ActionCallback {
    @Override
    public void onAction() {

    }
}
