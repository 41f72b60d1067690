/*
 * Hosts a BillHistoryFragment in the home layout's fragment container and adds it only when the
 * container does not already hold a fragment.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.billpayment;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.billpayment.fragment.BillHistoryFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class BillPaymentHistoryListActivity extends BaseActivity{

    public BillHistoryFragment historyFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.home_activity);

        boolean isFragmentVisible = false;
        // After the Activity is recreated, the fragment manager restores the earlier fragment.
        // Checking the container first prevents adding a second copy, and historyFragment stays
        // null in that case.
        if (getSupportFragmentManager().findFragmentById(ViewIds.fragment) != null) {
            isFragmentVisible = true;
        }
        if (!isFragmentVisible) {
            historyFragment = new BillHistoryFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(ViewIds.fragment, historyFragment, null);
            fragmentTransaction.commit();
        }
    }
}
