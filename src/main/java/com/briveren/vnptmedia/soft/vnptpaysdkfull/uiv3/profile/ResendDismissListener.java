/*
 * Click listener whose onClick does nothing when a view is clicked.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.view.View;

public class ResendDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
