/*
 * Shows a full-screen success result: shouldHideStatusBar hides the status bar, and onCreate only
 * inflates the layout, with no views wired and default back handling.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.res2.LayoutRes;

public class ActivityEkycSuccessNew  extends BaseActivity {


    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutRes.activity_ekyc_result_success);
    }
}
