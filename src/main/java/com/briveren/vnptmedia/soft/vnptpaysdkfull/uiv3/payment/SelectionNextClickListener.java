/*
 * Click listener with an empty onClick; tapping its view does nothing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.view.View;

public class SelectionNextClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
