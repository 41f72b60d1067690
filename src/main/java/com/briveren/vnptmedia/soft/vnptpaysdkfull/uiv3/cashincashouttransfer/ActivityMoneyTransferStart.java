/*
 * Opens the money transfer flow by picking one of two start fragments from the session's wallet
 * level and placing it in the frame container. The back key closes the activity rather than
 * leaving that container empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import app.session.SessionManager2;
import app.api.listener.TransferLowFragment;
import app.api.listener.TransferStartFragment;

public class ActivityMoneyTransferStart extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(app.res2.LayoutRes.activity_money_transfer_start);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        SessionManager2 session = SessionManager2.getInstance(this);

        String walletLevel2 = session.getWalletLevel2();
        // Account type passed on to the fuller start fragment; it defaults to 1 when the launching
        // intent has no such extra.
        int idType = getIntent().getIntExtra("sendWalletAccountType", 1);

        // A null level, or a level equal to "1" or "2" ignoring case, selects TransferLowFragment
        // with no arguments; any other value, for example "3", selects TransferStartFragment.
        if (walletLevel2 == null || walletLevel2.equalsIgnoreCase("1") || walletLevel2.equalsIgnoreCase("2")) {

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The first fragment is pushed onto the back stack, so the stack count is at least 1
            // once this commits, which onBackPressed relies on.
            transaction.addToBackStack((String)null);
            transaction.add(app.res2.ViewIds.frame, new TransferLowFragment(), null);

            // Committing while allowing state loss keeps the transaction from throwing if the
            // activity's state has already been saved.
            transaction.commitAllowingStateLoss();

        } else {

            TransferStartFragment createBankAccountFragment = new TransferStartFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("sendWalletAccountType", idType);
            createBankAccountFragment.setArguments(bundle);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack((String)null);

            transaction.add(app.res2.ViewIds.frame, createBankAccountFragment, null);

            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // With only the first fragment on the stack, popping it would leave the frame empty, so
        // the activity finishes instead; deeper entries are popped by the default handling.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

}
