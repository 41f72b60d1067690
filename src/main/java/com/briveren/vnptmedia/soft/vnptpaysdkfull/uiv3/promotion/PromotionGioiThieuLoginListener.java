/*
 * Empty click listener used as the negative action of the GIOITHIEU login prompt chosen by a
 * promotion's voucher action.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.view.View;

public class PromotionGioiThieuLoginListener implements View.OnClickListener {
    public PromotionGioiThieuLoginListener(){
    }

    @Override
    public void onClick(View v) {

    }
}
