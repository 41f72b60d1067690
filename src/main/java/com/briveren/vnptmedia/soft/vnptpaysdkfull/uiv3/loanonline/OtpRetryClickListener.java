/*
 * Click listener attached to the OTP retry dialog button; its onClick is empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.view.View;

public class OtpRetryClickListener implements View.OnClickListener {

    public OtpRetryClickListener() {

    }

    @Override
    public void onClick(View v) {
    }
}
