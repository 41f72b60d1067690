/*
 * Click handler whose onClick body is empty, so a click does nothing here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
