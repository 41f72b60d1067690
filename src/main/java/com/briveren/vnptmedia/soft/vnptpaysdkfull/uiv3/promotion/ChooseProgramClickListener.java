/*
 * Does nothing on click; the code-entry screen uses it when several programs match.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.promotion;

import android.view.View;

public class ChooseProgramClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
