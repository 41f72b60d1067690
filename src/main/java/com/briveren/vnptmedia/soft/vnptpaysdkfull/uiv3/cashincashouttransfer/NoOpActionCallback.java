package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import app.callback.ActionCallback;

/**
 * Callback rỗng để truyền vào dialog
 */
public class NoOpActionCallback implements ActionCallback {

    @Override
    public void onAction() {

    }
}
