/*
 * Click listener whose onClick is empty, used for the VIETLOTT notice's negative button in
 * openService.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.view.View;

public class VietlottConfirmClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
