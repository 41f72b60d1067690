/*
 * Hosts one bill detail fragment in the frame container and passes it this activity's intent
 * extras as its arguments. It also hides the status bar. Back presses unwind the fragment
 * manager's back stack before the activity closes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import app.billpayment.fragment.BillDetailFragment;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3BillPaymentDetailActivity extends BaseActivity {
    public BillDetailFragment detailFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.profile_activity_main);

        // When the activity is recreated, the fragment manager restores the earlier fragment into
        // this container, so this check stops a second copy from being added on top.
        Fragment currentFragment = fragmentManager.findFragmentById(ViewIds.fragment);

        if(currentFragment == null){

            Bundle mBundle = getIntent().getExtras();

            detailFragment = new BillDetailFragment();
            // The extras bundle is passed as it is, so the arguments are null when the intent
            // carries no extras.
            detailFragment.setArguments(mBundle);

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.add(ViewIds.fragment, detailFragment, null);
            transaction.commit();
        }
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Pop the fragment back stack first, finish the activity only when it is empty
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
