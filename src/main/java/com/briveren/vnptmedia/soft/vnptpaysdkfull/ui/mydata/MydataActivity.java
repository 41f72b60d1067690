/*
 * Hosts MyDataFragment and lets back pop fragment back-stack entries before the activity closes. A
 * back-stack listener lives for the activity's lifetime. Whenever the stack empties, it shows the
 * fragment tagged TopupPaymentDetailFragment.TAG if that fragment is still present.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.pay.wallet.MyDataFragment;
import app.payment.TopupPaymentDetailFragment;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class MydataActivity extends BaseActivity {
    public MyDataFragment mydataFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.profile_activity_main);
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.fragment);
        // A new fragment is created only on first creation. After recreation the restored fragment
        // is kept and the mydataFragment field is left null.
        if (fragment == null) {
            mydataFragment = new MyDataFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(ViewIds.fragment, mydataFragment, null);
            transaction.commit();
        }

        // Registered on every onCreate, including after recreation, and removed in onDestroy, so
        // each activity instance adds and removes its own registration.
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // popBackStack is asynchronous: the entry goes when the manager next runs pending
            // transactions, and backStackListener fires after that.
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    // Once the back stack is empty, drop any leftover top-up payment detail fragment
    public FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // show makes the tagged fragment visible if it was hidden. commitAllowingStateLoss
            // lets this transaction run even after the activity state has been saved.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(TopupPaymentDetailFragment.TAG);
                if (fragment != null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.show(fragment);
                    transaction.commitAllowingStateLoss();
                }
            }

        }
    };
}
