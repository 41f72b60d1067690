/*
 * Hosts the transfer confirmation step: onCreate passes the launching Intent's "bundle" extra as
 * arguments to a TransferConfirmFragment and adds it to the back stack. Back closes the activity
 * when at most one entry remains, so the first fragment is never popped to leave an empty
 * container.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import app.api.listener.TransferConfirmFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3WalletTransferIBFTActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.activity_transfer_ibft_detail);
        Bundle bundle = getIntent().getBundleExtra("bundle");

        TransferConfirmFragment fragment = new TransferConfirmFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // With the first fragment on the back stack the count is one, which onBackPressed treats
        // as the last screen.
        transaction.addToBackStack((String) null);
        transaction.add(ViewIds.fragment, fragment, null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            this.finish();
        } else {
            super.onBackPressed();
        }

    }
}
