package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vinaidvoucher;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.ui.cylazo.CylaZoVoucherFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * CylaZo top-up voucher service: hosts CylaZoVoucherFragment; the intent extras become its arguments.
 */
public class UIV3CylaZoVoucherActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_evn);
        if (getSupportFragmentManager().findFragmentById(ViewIds.fragment) == null) {
            CylaZoVoucherFragment fragment = new CylaZoVoucherFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(ViewIds.fragment, fragment, null).commit();
        }
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
