/*
 * Empty click handler for the logout confirmation's negative button.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.common;

import android.view.View;

public class LogoutCancelListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
