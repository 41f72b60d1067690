/*
 * Opens an invoice lookup flow in a single container. A "data" bundle in the launch intent sends
 * the user to InquireResultFragment with that bundle. Otherwise TelecomInvoiceFragment is shown
 * with the intent's AUTOPAY flag, when one can be read. The first fragment is the only initial
 * back-stack entry; back pops later screens and finishes the activity when only that entry is
 * left.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.billing.inquire.InquireResultFragment;
import app.billing.inquire.TelecomInvoiceFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

import app.util.AppHelper;

public class UIV3ActivityStatic extends BaseActivity {
    public Bundle fragmentArgs;
    /**
     * Set only when the invoice screen is created here; null on the result path and after
     * recreation.
     */
    public TelecomInvoiceFragment staticFragment;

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
            // Missing extras or a missing AUTOPAY value throws when unboxed. The exception is
            // logged and the arguments lack the key.
            boolean um = (boolean) i.getExtras().getSerializable("AUTOPAY");
            fragmentArgs.putBoolean("AUTOPAY", um);
        } catch (Exception exx) {
            AppHelper.logExceptionMessage(exx, AppHelper.newBuilderFromString("===="), "exxx");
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
            // The result screen takes precedence and receives the bundle as-is, without the
            // AUTOPAY flag read above.
            if (bundleFragment != null) {
                ft = fragmentManager.beginTransaction();
                Fragment resultFragment = new InquireResultFragment();
                resultFragment.setArguments(bundleFragment);
                ft.add(ViewIds.fragment, resultFragment, null);
            } else {
                staticFragment = new TelecomInvoiceFragment();
                staticFragment.setArguments(fragmentArgs);
                ft = fragmentManager.beginTransaction();
                ft.add(ViewIds.fragment, staticFragment, null);
            }


            ft.addToBackStack(null);
            ft.commit();

        }

    }

    @Override
    public void restartRefreshTimer(int delayTime) {
        Fragment fragment = fragmentManager.findFragmentById(ViewIds.fragment);
        // Only a shown invoice screen reloads its second page; the result screen ignores the
        // request.
        if (fragment instanceof TelecomInvoiceFragment) {
            ((TelecomInvoiceFragment) fragment).refreshSecondPage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // With one entry, the initial screen is all that remains, so the activity finishes.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {

            this.finish();


        }
    }

}
