/*
 * Empty click listener used as the negative action of setupElsaService's login prompt.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.view.View;

public class ElsaLoginListener implements View.OnClickListener {
    public ElsaLoginListener(){
    }

    @Override
    public void onClick(View v) {

    }
}
