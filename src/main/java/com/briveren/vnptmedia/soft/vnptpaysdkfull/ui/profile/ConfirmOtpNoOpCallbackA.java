/*
 * ActionCallback whose onAction does nothing, given to an OTP dialog's OK button.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile;

import app.callback.ActionCallback;
public class ConfirmOtpNoOpCallbackA implements ActionCallback {

    @Override
    public void onAction() {
    }
}
