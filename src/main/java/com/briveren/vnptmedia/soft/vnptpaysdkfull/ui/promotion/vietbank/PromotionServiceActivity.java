/*
 * Shows PromotionServiceSearchFragment in the fragment container of the home_activity layout, the
 * same layout LuckyDrawActivity uses.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import app.promotion.ui.PromotionServiceSearchFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class PromotionServiceActivity extends BaseActivity {
    public Fragment contentFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.home_activity);

        // On recreation the fragment manager restores the earlier fragment, so a new search
        // fragment is added only on a first create, and contentFragment stays null after a
        // restore.
        boolean c = getSupportFragmentManager().findFragmentById(ViewIds.fragment) != null;
        if (!c) {
            contentFragment = new PromotionServiceSearchFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(ViewIds.fragment, contentFragment, null);
            fragmentTransaction.commit();
        }
    }
}
