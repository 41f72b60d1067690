/*
 * Back arrow listener for the confirmation screen; its onClick is empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.view.View;

public class ConfirmBackClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
