package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Empty implementation, nothing to do when the confirm button is clicked.
    }

}
