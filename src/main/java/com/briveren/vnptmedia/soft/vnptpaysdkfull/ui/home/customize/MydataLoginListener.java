/*
 * Click handler that does nothing; the other-app notice for APP_TO_APP items uses it as its cancel
 * action.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize;

import android.view.View;

public class MydataLoginListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
