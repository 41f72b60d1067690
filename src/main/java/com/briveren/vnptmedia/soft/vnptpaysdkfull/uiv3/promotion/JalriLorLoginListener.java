/*
 * Empty click listener set as the negative action of openService's VNP_DATA login dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.view.View;

public class JalriLorLoginListener implements View.OnClickListener {
    public JalriLorLoginListener(){
    }

    @Override
    public void onClick(View v) {

    }
}
