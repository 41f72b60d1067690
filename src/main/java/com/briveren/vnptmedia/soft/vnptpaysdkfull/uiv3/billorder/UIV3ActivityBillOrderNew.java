/*
 * Same container pattern without a "data" branch: creation clears the shared station and company
 * selections and, if the container is empty, adds the reminder tab screen as the first back-stack
 * entry.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.electric.billorder.ReminderTabFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

import app.util2.AppConstants;

public class UIV3ActivityBillOrderNew extends BaseActivity {
    public ReminderTabFragment billOrderFragment;

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_evn);

        AppConstants.selectedStation = null;
        AppConstants.selectedCompany = null;

        Fragment fragment = fragmentManager.findFragmentById(ViewIds.fragment);

        // A fragment already present means the system rebuilt the screen after recreation, so
        // adding another would stack a duplicate over it.
        boolean fragmentPopped = fragment != null;

        // only add a fragment when none is shown yet
        if (!fragmentPopped) {

            billOrderFragment = new ReminderTabFragment();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(ViewIds.fragment, billOrderFragment, null);


            ft.addToBackStack(null);
            ft.commit();

        }

    }

    @Override
    public void onBackPressed() {

        // With only the initial entry left, the supplier selection is cleared and the activity
        // finishes, rather than popping to an empty container.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {

            AppConstants.selectedSupplier = null;
            this.finish();

        }
    }
}
