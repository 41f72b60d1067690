/*
 * Empty click listener set as the negative action of openService's LOMART login dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.view.View;

public class MydataLomartLoginListener implements View.OnClickListener {
    public MydataLomartLoginListener(){
    }

    @Override
    public void onClick(View v) {

    }
}
