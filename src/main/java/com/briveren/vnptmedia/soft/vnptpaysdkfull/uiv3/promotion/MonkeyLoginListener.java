/*
 * Empty click listener used as the negative action of setupMonkeyService's login prompt.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.view.View;

public class MonkeyLoginListener implements View.OnClickListener {
    public MonkeyLoginListener(){
    }

    @Override
    public void onClick(View v) {

    }
}
