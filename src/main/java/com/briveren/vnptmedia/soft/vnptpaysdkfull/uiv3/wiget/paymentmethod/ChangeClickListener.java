/*
 * Adapts a ConfirmCallback to a View.OnClickListener: every click calls the callback's onClick,
 * and the clicked view is ignored.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod;

import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentConfirm;

public class ChangeClickListener implements View.OnClickListener {

    public final ActivityPaymentConfirm.ConfirmCallback callback;

    public ChangeClickListener(ActivityPaymentConfirm.ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.onClick();
    }
}
