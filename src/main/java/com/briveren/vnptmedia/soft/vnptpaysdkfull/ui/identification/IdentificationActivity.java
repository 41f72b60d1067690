package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification;

import android.content.Intent;
import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import app.ekyc.identity.IdentificationFragment2;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class IdentificationActivity extends BaseActivity  {


    public IdentificationFragment2 identificationFragment;
    /**
     * Taken from the "IS_MM" intent extra; stays false when the intent or the extra is missing.
     */
    public boolean fromMm = false;

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    public boolean getFromMm() {
        return fromMm;
    }

    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // Pop the previous fragment from the back stack
            fragmentManager.popBackStack();
        } else {
            // No more fragments in the back stack, allow default back press behavior
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            fromMm = getIntent().getBooleanExtra("IS_MM", false);
        }
        // The layout must be set before the fragment container is looked up.
        setContentView(LayoutRes.profile_activity_main);

        // A new IdentificationFragment is added only when this lookup gives null; otherwise
        // identificationFragment stays null.
        boolean isLoggedIn = fragmentManager.findFragmentById(ViewIds.fragment) != null;

        if (!isLoggedIn) {
            identificationFragment = new IdentificationFragment2();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(ViewIds.fragment, identificationFragment, null);
            fragmentTransaction.commit();
        }
    }
}
