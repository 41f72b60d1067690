/*
 * Hosts ContactFragment2 in the profile_activity_main layout and handles back navigation. onCreate
 * adds the fragment only when the container is empty, so a recreated activity keeps the restored
 * fragment instead of stacking a second one. A back-stack listener is registered in onCreate and
 * removed in onDestroy. Once the stack is empty, it removes any fragment carrying
 * TopupPaymentDetailFragment's tag. Back presses pop fragment entries first and only finish the
 * activity when none are left.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mydata;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.mydata.ui.ContactFragment2;
import app.payment.TopupPaymentDetailFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * Giao diện mới dữ liệu di động
 */

public class UIV3MydataActivity extends BaseActivity {
    /**
     * Assigned only on first creation. It stays null after recreation because the restored
     * fragment is never stored here.
     */
    public ContactFragment2 mydataFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.profile_activity_main);
        // True when the container already holds a fragment, for example one restored after a
        // configuration change. The add below runs only when this is false.
        boolean isFirstFragment = fragmentManager.findFragmentById(ViewIds.fragment) != null;
        if (!isFirstFragment) {
            mydataFragment = new ContactFragment2();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(ViewIds.fragment, mydataFragment, null);
            transaction.commit();
        }
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    public FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // Back stack emptied: drop the leftover payment detail fragment
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(TopupPaymentDetailFragment.TAG);
                if (fragment != null) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(fragment);
                    // commitAllowingStateLoss lets the removal go through even if this callback
                    // fires after state was saved, a case where commit would throw.
                    ft.commitAllowingStateLoss();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the listener no longer refers to the destroyed
        // activity.
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }
}
