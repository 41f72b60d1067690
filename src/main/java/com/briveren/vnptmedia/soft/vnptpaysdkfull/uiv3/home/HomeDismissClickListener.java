/*
 * Empty click handler passed to showAccountSetupDialog by ActivityHome.checkAccountStatus.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home;

import android.view.View;

public class HomeDismissClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }

}
