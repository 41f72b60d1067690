/*
 * Hosts WalletTransferFragment2 in the fragment container of the home_activity layout. The
 * fragment is added only when the container is empty, so after recreation the restored fragment is
 * kept and walletFragment stays null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.wallet.transfer.WalletTransferFragment2;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

public class WalletTransferActivity extends BaseActivity {
    public WalletTransferFragment2 walletFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.home_activity);

        boolean fragmentPopped = false;
        if(getSupportFragmentManager().findFragmentById(ViewIds.fragment)== null){
            fragmentPopped = true;
        }
        if(fragmentPopped){
            walletFragment = new WalletTransferFragment2();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // On an empty container, replace simply adds the fragment, and the transaction is not
            // put on the back stack.
            transaction.replace(ViewIds.fragment, walletFragment, null);
            transaction.commit();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only passes the result on to BaseActivity.
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
