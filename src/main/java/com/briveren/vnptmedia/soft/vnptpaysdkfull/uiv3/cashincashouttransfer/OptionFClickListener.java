/*
 * Click handler whose onClick does nothing when a click arrives.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.view.View;

public class OptionFClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
