/*
 * Click listener with an empty body, attached to the failure dialog's button.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingbus;

import android.view.View;

public class RetryClickListener implements android.view.View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
