/*
 * Hosts an ElectricInquiryFragment in the activity_evn layout's fragment container, passing it the
 * launching intent's extras as arguments, with the status bar hidden.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.finance;

import android.content.Intent;
import android.os.Bundle;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.ui.electric.ElectricInquiryFragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

public class UIV3FinanceActivity extends BaseActivity {

    public ElectricInquiryFragment financeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_evn);
        // Adds the fragment only when the container is empty, so a recreated activity keeps its
        // restored fragment instead of stacking a second one.
        if (!(fragmentManager.findFragmentById(ViewIds.fragment) != null)) {
            financeFragment = new ElectricInquiryFragment();
            financeFragment.setArguments(getIntent().getExtras());
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(ViewIds.fragment, financeFragment, null);
            ft.commit();
        }
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Pops fragments pushed onto the back stack first and closes the activity only when none
        // remain.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
