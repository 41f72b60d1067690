/*
 * Empty click listener set as the negative action of openService's PTI login dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.view.View;

public class PtiLoginListener implements View.OnClickListener {
    public PtiLoginListener(){
    }

    @Override
    public void onClick(View v) {

    }
}
