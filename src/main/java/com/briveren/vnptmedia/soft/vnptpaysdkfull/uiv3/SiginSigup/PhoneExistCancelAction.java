/*
 * Implements ActionCallback with an onAction that performs no work when invoked.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import app.callback.ActionCallback;

public class PhoneExistCancelAction implements ActionCallback {
    @Override
    public void onAction() {

    }
}
