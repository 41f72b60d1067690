/*
 * Shows the loan eKYC failure layout with the status bar hidden. Back opens the home screen
 * through WalletUtils and finishes this activity instead of returning to the previous screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;


import app.res2.LayoutRes;

public class ActivityLoanEkycFailed extends BaseActivity {
    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }
    @Override
    public void onBackPressed() {
        app.util2.WalletUtils.startHomeActivity(this);
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_ekyc_result_fail);
    }
}
