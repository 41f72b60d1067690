package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.mydata;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import j.n.d.FragmentManager;
import j.n.d.FragmentTransaction;

import app.pay.wallet.MyDataFragment;
import app.payment.TopupPaymentDetailFragment;
import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * Hosts the user's data screen and tidies up after the back stack empties.
 */
public class MydataActivity extends BaseActivity {
    public MyDataFragment mydataFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.profile_activity_main);
        Fragment fragment = FragmentHelper.b(ViewIds.fragment);
        if (fragment == null) {
            mydataFragment = new MyDataFragment();
            FragmentTransaction transaction = FragmentHelper.a();
            transaction.a(ViewIds.fragment, mydataFragment, null);
            transaction.b();
        }

        // backStackListener is a field initializer, so it already exists here. It is removed in
        // onDestroy so it does not outlive the activity.
        getSupportFragmentManager().a(backStackListener);
    }

    @Override
    public void onBackPressed() {
        if (FragmentHelper.m() > 0) {
            FragmentHelper.u();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().b(backStackListener);
    }

    // Once the back stack is empty, drop any leftover top-up payment detail fragment
    public FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            if (getSupportFragmentManager().m() == 0) {
                // The lookup is by TopupPaymentDetailFragment.TAG, so the fragment is found only
                // if it was added under that tag.
                Fragment fragment = getSupportFragmentManager().b(TopupPaymentDetailFragment.TAG);
                if (fragment != null) {
                    FragmentTransaction transaction = getSupportFragmentManager().a();
                    transaction.c(fragment);
                    transaction.a();
                }
            }

        }
    };
}
