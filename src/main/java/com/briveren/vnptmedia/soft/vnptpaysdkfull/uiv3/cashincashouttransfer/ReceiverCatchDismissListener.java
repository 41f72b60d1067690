/*
 * Empty click handler for the receiver-check failure dialog's exception-path button.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.view.View;

public class ReceiverCatchDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
