/*
 * Hosts the bill-order flow in a single fragment container. On each creation it clears the shared
 * station and company selections. If the container is empty, it adds the step-two screen when the
 * launch intent carries a "data" bundle, and the reminder tab screen otherwise. That first
 * fragment goes on the back stack, so back presses pop later screens and finish the activity once
 * only that entry remains.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.electric.billorder.BillOrderStepTwoFragment;
import app.electric.billorder.ReminderTabFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

import app.util2.AppConstants;

public class UIV3ActivityBillOrder extends BaseActivity {
    /**
     * Set only when the reminder tab screen is created here; it stays null on the step-two path
     * and after the system recreates the activity.
     */
    public ReminderTabFragment billOrderFragment;

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_evn);

        // These static selections are reset on every creation, so choices from an earlier visit do
        // not carry into this one.
        AppConstants.selectedStation = null;
        AppConstants.selectedCompany = null;

        Fragment fragment = fragmentManager.findFragmentById(ViewIds.fragment);

        boolean fragmentPopped = fragment != null;

        // only add a fragment when none is shown yet
        if (!fragmentPopped) {

            Bundle bundleFragment = null;
            try {
                bundleFragment = getIntent().getBundleExtra("data");
            } catch (Exception exx) {

            }
            FragmentTransaction ft;
            // The "data" bundle becomes the step-two screen's arguments unchanged; without it, the
            // reminder tab screen starts with no arguments.
            if (bundleFragment != null) {
                ft = fragmentManager.beginTransaction();
                Fragment stepTwoFragment = new BillOrderStepTwoFragment();
                stepTwoFragment.setArguments(bundleFragment);
                ft.add(ViewIds.fragment, stepTwoFragment, null);
            } else {
                billOrderFragment = new ReminderTabFragment();
                ft = fragmentManager.beginTransaction();
                ft.add(ViewIds.fragment, billOrderFragment, null);
            }


            // With this first entry counted, the back stack holds 1 while only the initial screen
            // shows, which onBackPressed relies on.
            ft.addToBackStack(null);
            ft.commit();

        }

    }

    @Override
    public void restartRefreshTimer(int delayTime) {
        Fragment fragment = fragmentManager.findFragmentById(ViewIds.fragment);
        // Only a shown ReminderTabFragment reloads its recent list; when the step-two screen is
        // shown, this call does nothing.
        if (fragment instanceof ReminderTabFragment) {
            ((ReminderTabFragment) fragment).refreshRecent();
        }
    }

    @Override
    public void onBackPressed() {

        // A count of 1 means only the initial screen is left, and popping it would empty the
        // container. Instead the supplier selection is cleared and the activity finishes.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {

            AppConstants.selectedSupplier = null;
            this.finish();

        }
    }
}
