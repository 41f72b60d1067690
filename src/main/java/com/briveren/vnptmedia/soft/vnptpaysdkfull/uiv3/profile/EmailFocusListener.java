/*
 * Focus listener on the email field; onFocusChange takes no action, so the row never restyles.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.view.View;

public class EmailFocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
