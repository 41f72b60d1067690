/*
 * Hosts BuyCardFragment in the layout's fragment container and closes back through the fragment
 * back stack. A new fragment is added only when the container is empty; after recreation the
 * fragment manager restores the old one and the fragment field stays null. On create it also asks
 * HidingUtil for a payment key and logs only whether one came back.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard;

import android.os.Bundle;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import app.buycard.fragment.BuyCardFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

import vn.fenbeno.utils.HidingUtil;

public class BuyCardActivity extends BaseActivity  {

    public BuyCardFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.profile_activity_main);

        /** Check fragment exists */
        boolean mExists = getSupportFragmentManager().findFragmentById(ViewIds.fragment) != null;

        /** fragment don't exists */
        if (!mExists) {
            fragment = new BuyCardFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(ViewIds.fragment, fragment, null);
            transaction.commit();
        }

        String s = new HidingUtil().getSecretKeyPayment();
        Log.e("JDOE", "secret key loaded: " + (s != null));
    }

    @Override
    public void onBackPressed() {
        // Back first pops fragments that the buy-card flow pushed, and leaves the activity only
        // when none are left.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
