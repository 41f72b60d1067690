/*
 * Hosts TransferTypeFragment in the same way, adding it only when the fragment container is empty,
 * and changes back navigation for flows started with the FROM_CONTINUE extra. When that extra is
 * true and at most one back-stack entry remains, back opens the home screen through WalletUtils
 * and finishes this activity instead of popping.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util2.WalletUtils;
import app.wallet.transfer.TransferTypeFragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class WalletTransferActivityV2 extends BaseActivity {
    public TransferTypeFragment walletFragment;
    public boolean fromContinue = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.home_activity);

        boolean fragmentPopped = false;
        if(getSupportFragmentManager().findFragmentById(ViewIds.fragment)== null){
            fragmentPopped = true;
        }
        if(fragmentPopped){
            walletFragment = new TransferTypeFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(ViewIds.fragment, walletFragment, null);
            transaction.commit();
        }
        if(getIntent()!=null){
            // Defaults to false when the extra is absent, and that leaves back-press behaviour
            // unchanged.
            fromContinue = getIntent().getBooleanExtra("FROM_CONTINUE", false);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // Example with FROM_CONTINUE true: with nothing pushed the count is 0, so back goes home.
        // After one fragment is pushed the count is 1, still home. At 2 the stack is popped
        // normally.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count <=1 && fromContinue == true) {
            WalletUtils.startHomeActivity(this);
            this.finish();
        } else {
            super.onBackPressed();
        }
    }
}
