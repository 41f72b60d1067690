/*
 * ActionCallback that does nothing, given to the OK button of the offline message.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import app.callback.ActionCallback;

public class NoOpDialogCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
