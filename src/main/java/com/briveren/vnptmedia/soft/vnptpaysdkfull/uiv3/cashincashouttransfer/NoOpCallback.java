/*
 * ActionCallback that does nothing; the no-network dialog uses it as its button action.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import app.callback.ActionCallback;

public class NoOpCallback implements ActionCallback {

    @Override
    public void onAction() {
        // no op
    }
}
