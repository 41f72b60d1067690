/*
 * Hosts TransactionHistoryFragment in the activity's fragment container, adding it only on a first
 * creation.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.transaction.detail2.TransactionHistoryFragment;

import app.res2.ViewIds;
import app.res2.LayoutRes;

public class LocalTransactionHistoryActivity extends BaseActivity {

    public TransactionHistoryFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.home_activity);

         // After recreation the manager restores the fragment itself, so nothing is added and the
         // fragment field stays null.
         boolean hasFragment = ( getSupportFragmentManager().findFragmentById(ViewIds.fragment) != null );

        if(!hasFragment) {
            fragment = new TransactionHistoryFragment();

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(ViewIds.fragment, fragment, null);
            ft.commit();
        }

    }

}
