/*
 * Hosts a single DallenorWebFragment and passes the launching intent's extras to it as arguments.
 * Back goes through the fragment back stack first. Once only one entry remains, the fragment's
 * handleBack gets the first say, and the activity closes if it declines.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.dallenor;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import app.dallenor.ui.DallenorWebFragment;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class DallenorActivity extends BaseActivity {

    public DallenorWebFragment dallenorFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_dallenor);
        // A non-null fragment here means the system restored the earlier one after recreation. A
        // new fragment is added only on first creation, so the container never gets a duplicate.
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.fragment);
        if (fragment == null) {
            dallenorFragment = new DallenorWebFragment();
            dallenorFragment.setArguments(getIntent().getExtras());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(ViewIds.fragment, dallenorFragment, DallenorWebFragment.class.getName());
            // Adding this first transaction to the back stack sets the count to 1 while only the
            // web fragment is shown. That is why onBackPressed compares against 1 and not 0.
            transaction.addToBackStack(DallenorWebFragment.class.getName());
            transaction.commitAllowingStateLoss();
        }

    }

    @Override
    public void onBackPressed() {
        // With two or more entries, the default handling pops the top one. At exactly one entry,
        // popping would empty the container, so the web fragment or finish() takes over instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            // Let the web fragment handle back first; close the screen otherwise
            Fragment dallenorFragment = getSupportFragmentManager().findFragmentById(ViewIds.fragment);
            if (dallenorFragment instanceof DallenorWebFragment &&
                    ((DallenorWebFragment) dallenorFragment).handleBack()) {

            } else {
                finish();
            }
        }
    }
}
