/*
 * Shows LuckyDrawFragment inside the fragment container of the home_activity layout.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import app.promotion.ui.LuckyDrawFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class LuckyDrawActivity extends BaseActivity {
    public Fragment contentFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.home_activity);

        // On recreation the fragment manager already holds the restored fragment, so a new one is
        // added only on a first create, and contentFragment stays null otherwise.
        boolean c = getSupportFragmentManager().findFragmentById(ViewIds.fragment) != null;
        if (!c) {
            contentFragment = new LuckyDrawFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(ViewIds.fragment, contentFragment, null);
            fragmentTransaction.commit();
        }
    }
}
