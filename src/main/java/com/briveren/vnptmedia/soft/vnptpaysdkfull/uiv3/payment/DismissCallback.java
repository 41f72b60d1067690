package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import ui.dialog.callback.ActionCallback;

public class DismissCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
