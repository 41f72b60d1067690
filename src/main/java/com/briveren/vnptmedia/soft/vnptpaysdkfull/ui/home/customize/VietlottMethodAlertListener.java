/*
 * Click handler that does nothing; the Vietlott alert in restartRefreshTimer uses it as its cancel
 * action.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize;

import android.view.View;

public class VietlottMethodAlertListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
