/*
 * Empty click listener set as the negative action of openService's LOSHIP login dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.view.View;

public class MydataLoshipLoginListener implements View.OnClickListener {
    public MydataLoshipLoginListener(){
    }

    @Override
    public void onClick(View v) {

    }
}
