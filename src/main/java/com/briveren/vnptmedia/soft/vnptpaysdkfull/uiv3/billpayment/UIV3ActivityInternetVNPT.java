/*
 * Opens a bill lookup flow in a single fragment container. The intent's AUTOPAY flag and optional
 * banner are copied into an argument bundle for TelecomCheckFragment. A "data" bundle, when
 * present, opens InquireResultFragment with that bundle as its arguments instead. Whichever
 * fragment is added first becomes the only initial back-stack entry; back presses pop anything
 * above it and finish the activity when it is the last one.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.banner.GetBannerData;

import app.billing.inquire.InquireResultFragment;
import app.billing.inquire.TelecomCheckFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

import app.util.AppHelper;

public class UIV3ActivityInternetVNPT extends BaseActivity {
    /**
     * Built in every onCreate before the container check, but only the check screen receives it;
     * the result screen gets the "data" bundle instead.
     */
    public Bundle fragmentArgs;
    public TelecomCheckFragment internetFragment;

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_evn);

        Intent i = getIntent();
        fragmentArgs = new Bundle();
        try {
            // If the extras are null or AUTOPAY is absent, the null value fails when unboxed. The
            // exception is logged and the arguments carry no AUTOPAY key, rather than a false
            // default.
            boolean um = (boolean) i.getExtras().getSerializable("AUTOPAY");
            fragmentArgs.putBoolean("AUTOPAY", um);
        } catch (Exception exx) {
            AppHelper.logExceptionMessage(exx, AppHelper.newBuilderFromString("===="), "exxx");
        }
        try {
            // A banner of another type fails the cast and is dropped without logging; a null
            // banner is simply not stored.
            GetBannerData sk = (GetBannerData) i.getSerializableExtra("banner");
            if (sk != null) {
                fragmentArgs.putSerializable("banner", sk);
            }
        } catch (Exception exx) {
        }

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
            // Example: an intent carrying "data" shows the result screen with exactly that bundle,
            // so the AUTOPAY and banner values gathered above are not passed to it.
            if (bundleFragment != null) {
                ft = fragmentManager.beginTransaction();
                Fragment resultFragment = new InquireResultFragment();
                resultFragment.setArguments(bundleFragment);
                ft.add(ViewIds.fragment, resultFragment, null);
            } else {
                internetFragment = new TelecomCheckFragment();
                internetFragment.setArguments(fragmentArgs);

                ft = fragmentManager.beginTransaction();
                ft.add(ViewIds.fragment, internetFragment, null);
            }


            ft.addToBackStack(null);
            ft.commit();

        }

    }

    @Override
    public void restartRefreshTimer(int delayTime) {
        Fragment fragment = fragmentManager.findFragmentById(ViewIds.fragment);
        // Only the check screen refreshes its second page; a result screen shown in the container
        // is left alone.
        if (fragment instanceof TelecomCheckFragment) {
            ((TelecomCheckFragment) fragment).refreshSecondPage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // A count of 1 is the first screen alone, so finishing here avoids popping to an empty
        // container.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {

            this.finish();

        }
    }
}
