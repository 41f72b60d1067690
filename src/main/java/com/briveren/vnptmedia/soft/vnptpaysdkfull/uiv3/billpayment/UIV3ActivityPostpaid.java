/*
 * Opens a bill payment flow in a single container. The launch intent's AUTOPAY flag and optional
 * banner are copied into arguments for BillPaymentTabsFragment, unless a "data" bundle is present.
 * In that case InquireResultFragment is shown with the bundle as its arguments. The first fragment
 * is the only initial back-stack entry, and refresh requests reach the tabs screen's auto-pay page
 * only while that screen is shown.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.banner.GetBannerData;

import app.billing.inquire.BillPaymentTabsFragment;
import app.billing.inquire.InquireResultFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

import app.util.AppHelper;

public class UIV3ActivityPostpaid extends BaseActivity {
    public Bundle fragmentArgs;
    /**
     * Assigned only on the tabs path of a fresh creation; it stays null when the result screen is
     * chosen or a fragment is restored.
     */
    public BillPaymentTabsFragment postpaidFragment;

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
            // A null extras bundle or a missing AUTOPAY value throws on unboxing. The error is
            // logged and no AUTOPAY key is stored.
            boolean um = (boolean) i.getExtras().getSerializable("AUTOPAY");
            fragmentArgs.putBoolean("AUTOPAY", um);
        } catch (Exception exx) {
            AppHelper.logExceptionMessage(exx, AppHelper.newBuilderFromString("===="), "exxx");
        }
        try {
            // A wrongly typed banner fails the cast and is silently dropped; null is not stored.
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
            // The "data" bundle is passed unchanged, so the result screen gets neither the AUTOPAY
            // flag nor the banner collected above.
            if (bundleFragment != null) {
                ft = fragmentManager.beginTransaction();
                Fragment resultFragment = new InquireResultFragment();
                resultFragment.setArguments(bundleFragment);
                ft.add(ViewIds.fragment, resultFragment, null);
            } else {
                postpaidFragment = new BillPaymentTabsFragment();
                postpaidFragment.setArguments(fragmentArgs);

                ft = fragmentManager.beginTransaction();
                ft.add(ViewIds.fragment, postpaidFragment, null);
            }


            ft.addToBackStack(null);
            ft.commit();

        }

    }

    @Override
    public void restartRefreshTimer(int delayTime) {
        Fragment fragment = fragmentManager.findFragmentById(ViewIds.fragment);
        // When the result screen is shown, the refresh is skipped.
        if (fragment instanceof BillPaymentTabsFragment) {
            ((BillPaymentTabsFragment) fragment).refreshAutoPayPage();
        }
    }

    @Override
    public void onBackPressed() {

        // A count of 1 is the initial screen alone, so the activity finishes rather than leave the
        // container empty.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {

            this.finish();

        }
    }
}
