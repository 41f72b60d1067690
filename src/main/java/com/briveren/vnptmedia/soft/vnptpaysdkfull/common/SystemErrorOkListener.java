/*
 * Empty click handler for the system-error dialog shown on null responses.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.common;

import android.view.View;

public class SystemErrorOkListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
