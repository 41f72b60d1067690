/*
 * Click listener whose onClick has an empty body, so clicks trigger nothing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning;

import android.view.View;

public class UIV3QRScanningHomeClickListenerB implements View.OnClickListener{
    @Override
    public void onClick(View view) {
    }
}
