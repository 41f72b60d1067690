/*
 * Empty click listener used as the negative action of the QUATANG login prompt chosen by a
 * promotion's voucher action.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.view.View;

public class PromotionQuaTangLoginListener implements View.OnClickListener {
    public PromotionQuaTangLoginListener(){
    }

    @Override
    public void onClick(View v) {

    }
}
