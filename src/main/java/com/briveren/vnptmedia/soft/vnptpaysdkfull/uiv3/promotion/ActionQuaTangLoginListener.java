/*
 * Empty click listener used as the negative action of the ACTION QUATANG login prompt.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.view.View;

public class ActionQuaTangLoginListener implements View.OnClickListener {
    public ActionQuaTangLoginListener(){
    }

    @Override
    public void onClick(View v) {

    }
}
