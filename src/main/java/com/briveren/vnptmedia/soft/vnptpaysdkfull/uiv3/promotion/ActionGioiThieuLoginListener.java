/*
 * Empty click listener used as the negative action of the ACTION GIOITHIEU login prompt.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.view.View;

public class ActionGioiThieuLoginListener implements View.OnClickListener {
    public ActionGioiThieuLoginListener(){
    }

    @Override
    public void onClick(View v) {

    }
}
