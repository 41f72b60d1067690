/*
 * Click handler for the cash-out failure dialog button; its onClick does nothing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.view.View;

public class ErrorFallbackListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // ignore
    }

}
