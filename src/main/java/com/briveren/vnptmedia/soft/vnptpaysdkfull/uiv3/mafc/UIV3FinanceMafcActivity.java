package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mafc;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.ui.electric.ElectricInquiryFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * MAFC loan repayment: hosts the finance inquiry step (ElectricInquiryFragment) with the service config (extra DATA, else serviceCode MAFC: most starters pass no extras) as its arguments, as UIV3FinanceActivity does for the other lenders.
 */
public class UIV3FinanceMafcActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_evn);
        if (getSupportFragmentManager().findFragmentById(ViewIds.fragment) == null) {
            ElectricInquiryFragment fragment = new ElectricInquiryFragment();
            Bundle args = new Bundle();
            args.putString("serviceCode", "MAFC");
            if (getIntent().getExtras() != null) args.putAll(getIntent().getExtras());
            fragment.setArguments(args);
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
