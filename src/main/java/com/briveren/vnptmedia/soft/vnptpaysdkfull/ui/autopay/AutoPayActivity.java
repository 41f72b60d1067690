/*
 * Hosts the auto-pay list fragment in a single container and drives back navigation through the
 * support fragment manager's back stack. A back-stack listener, added in onCreate and removed in
 * onDestroy, looks for a fragment under the top-up payment detail tag whenever the stack empties
 * and makes it visible again. Back presses pop one stacked transaction at a time before falling
 * through to the default behaviour.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.recharge.buycard.AutoPayListFragment;
import app.payment.TopupPaymentDetailFragment;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;
import app.util.AppHelper;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class AutoPayActivity extends BaseActivity {
    public AutoPayListFragment contentFragment;


    public FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // Only the change to an empty stack matters; a pop from three entries to two leaves
            // visibility unchanged.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                Fragment topupPaymentDetailFragment = getSupportFragmentManager().findFragmentByTag(TopupPaymentDetailFragment.TAG);
                if (topupPaymentDetailFragment != null) {
                    FragmentTransaction ft1 = getSupportFragmentManager().beginTransaction();
                    ft1.show(topupPaymentDetailFragment);
                    // commitAllowingStateLoss avoids the IllegalStateException a plain commit
                    // throws if the stack changes after the activity's state has been saved.
                    ft1.commitAllowingStateLoss();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.profile_activity_main);
        // On recreation the container already holds the restored fragment, so the list fragment is
        // created and committed only the first time.
        boolean fragmentAlreadyExist = fragmentManager.findFragmentById(ViewIds.fragment) != null;
        if (!fragmentAlreadyExist) {
            contentFragment = new AutoPayListFragment();
            final FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(ViewIds.fragment, contentFragment, null);
            ft.commit();
        }
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onBackPressed() {
        if (fragmentManager != null && fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
            Log.e("JDOE", AppHelper.newBuilderFromString("=====size Fragment: ").append(fragmentManager.getFragments().size()).toString());
            for (Fragment fragment : fragmentManager.getFragments()) {
                break;
            }
            // Back pops one fragment transaction when any are stacked and uses the default
            // behaviour, which closes the activity, only when the stack is empty; the logged
            // fragment count does not affect the choice.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            } else {
                super.onBackPressed();
            }
        } else {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This removal pairs with the registration in onCreate, so the fragment manager keeps no
        // reference to the listener of a destroyed activity.
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }
}
