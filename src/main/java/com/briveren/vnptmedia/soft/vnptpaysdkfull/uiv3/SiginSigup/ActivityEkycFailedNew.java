/*
 * Shows a full-screen failure result with the status bar hidden. Pressing back replaces the
 * default behaviour: it opens the home activity through WalletUtils.startHomeActivity, then
 * finishes this screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.util2.WalletUtils;

import app.res2.LayoutRes;

public class ActivityEkycFailedNew  extends BaseActivity {

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        WalletUtils.startHomeActivity(this);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutRes.activity_ekyc_result_fail);
    }

}
