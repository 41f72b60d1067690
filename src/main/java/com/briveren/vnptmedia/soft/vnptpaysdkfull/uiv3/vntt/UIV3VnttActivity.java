/*
 * Hosts the electric bill flow by putting one of two fragments into the fragment container the
 * first time the activity is created. If the launching intent carries a "data" bundle,
 * ElectricBillDetailFragment opens directly with it as its arguments. Otherwise
 * ElectricStepOneFragment starts with all of the intent's extras. The back key pops fragment back
 * stack entries before it closes the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vntt;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.electric.billing.ui.ElectricBillDetailFragment;
import app.electric.billing.ui.ElectricStepOneFragment;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class UIV3VnttActivity extends BaseActivity {

    public ElectricStepOneFragment contentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_evn);

        // Skips adding when the container already holds a fragment, as after recreation when the
        // fragment manager restores it. Adding again would stack a duplicate.
        boolean hasFragments = null != getSupportFragmentManager().findFragmentById(ViewIds.fragment);
        if (!hasFragments) {
            Bundle data = null;
            try {
                // Any exception while reading the extra leaves data null, so the step-one fragment
                // is shown.
                data = getIntent().getBundleExtra("data");
            } catch (Exception ex) {
            }

            FragmentTransaction transaction;
            if (data != null) {
                Fragment fragmentElectricBillDetail = new ElectricBillDetailFragment();
                fragmentElectricBillDetail.setArguments(data);

                transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(ViewIds.fragment, fragmentElectricBillDetail, null);
            } else {
                // contentFragment is set only on this branch. It stays null when the detail
                // fragment is shown or after a recreation that skipped this block.
                contentFragment = new ElectricStepOneFragment();
                contentFragment.setArguments(getIntent().getExtras());

                transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(ViewIds.fragment, contentFragment, null);
            }
            transaction.commit();
        }
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Pops one fragment back stack entry at a time, and the activity closes only once the
        // stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent is not called here, so getIntent() keeps returning the launching intent and
        // the fragments shown do not change.
        super.onNewIntent(intent);
    }
}
