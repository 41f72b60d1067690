/*
 * Hosts UpdateNameFragment in the frame container and remembers the IS_UPDATE flag from the
 * launching intent, which decides whether a back press sets a global loading flag.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.wallet.history.UpdateNameFragment;
import app.util2.AppConstants;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3ActivityUpdateInforForPrepaid extends BaseActivity {
    public boolean isUpdate = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() != null) {
            isUpdate = getIntent().getBooleanExtra("IS_UPDATE", false);
        }
        setContentView(LayoutRes.activity_uiv3_update_infor_for_prepaid);
        FragmentManager fm = getSupportFragmentManager();
        UpdateNameFragment fragment = new UpdateNameFragment();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(ViewIds.frame, fragment, null);
        // Adding to the back stack makes the count 1 right after creation, so onBackPressed
        // finishes the activity at that count instead of popping to an empty frame.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // When opened with IS_UPDATE true, every back press sets AppConstants.isLoading, whether
        // it pops a fragment or finishes.
        if(isUpdate) {
            AppConstants.isLoading = true;
        }
        if(getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }
}
