/*
 * Shows TelecomPaymentFragment in a single container as the only initial back-stack entry, passing
 * it the launch intent's AUTOPAY flag when one can be read. Back presses pop later screens and
 * finish the activity once only that entry remains. A refresh request reloads that screen's second
 * page while it is the one shown.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.billing.inquire.TelecomPaymentFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

import app.util.AppHelper;

public class UIV3ActivityMytv extends BaseActivity {
    public Bundle fragmentArgs;
    public TelecomPaymentFragment mytvFragment;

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
            // getExtras() or the boxed AUTOPAY value can be null, and either case throws here. The
            // fragment then gets arguments with no AUTOPAY key.
            boolean um = (boolean) i.getExtras().getSerializable("AUTOPAY");
            fragmentArgs.putBoolean("AUTOPAY", um);
        } catch (Exception exx) {
            AppHelper.logExceptionMessage(exx, AppHelper.newBuilderFromString("===="), "exxx");
        }


        Fragment fragment = fragmentManager.findFragmentById(ViewIds.fragment);

        // After recreation the restored fragment is kept, and mytvFragment stays null in that
        // case.
        boolean fragmentPopped = fragment != null;

        // only add a fragment when none is shown yet
        if (!fragmentPopped) {

            mytvFragment = new TelecomPaymentFragment();
            mytvFragment.setArguments(fragmentArgs);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(ViewIds.fragment, mytvFragment, null);

            ft.addToBackStack(null);
            ft.commit();

        }

    }

    @Override
    public void restartRefreshTimer(int delayTime) {
        Fragment fragment = fragmentManager.findFragmentById(ViewIds.fragment);
        // Any other fragment in the container ignores the refresh.
        if (fragment instanceof TelecomPaymentFragment) {
            ((TelecomPaymentFragment) fragment).refreshSecondPage();
        }
    }

    @Override
    public void onBackPressed() {

        // One entry left means only the initial screen, so the activity finishes instead of
        // popping it.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {

            this.finish();

        }
    }

}
