/*
 * Empty click listener used as the negative action of setupHocmaiService's login prompt.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.view.View;

public class HocmaiLoginListener implements View.OnClickListener {
    public HocmaiLoginListener(){
    }

    @Override
    public void onClick(View v) {

    }
}
