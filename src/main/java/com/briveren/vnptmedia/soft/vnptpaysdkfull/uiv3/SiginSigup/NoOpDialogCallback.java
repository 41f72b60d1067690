package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import app.widget.alert.dialog.callback.ActionCallback;

/**
 * Action callback with an empty body; running it has no effect.
 */
public class NoOpDialogCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
