/*
 * Picks one of three fragments for the cash-in bank screen from the "bankOther" extra. When it is
 * true, the first visit shows CardIntroduceFragment and records that in SessionManager2
 * preferences, and later visits show WalletBankListFragment; when it is false,
 * WalletBankListFragment2 is shown.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.bank.cashin.WalletBankListFragment;
import app.bank.cashin.WalletBankListFragment2;
import app.cashin.ui.CardIntroduceFragment;
import app.session.SessionManager2;

import app.res2.ViewIds;
import app.res2.LayoutRes;

@SuppressWarnings("ALL")
public class ListBankWalletActivityV2 extends BaseActivity {
    /**
     * Holds the fragment chosen in onCreate; it stays null when a restored fragment is already
     * present.
     */
    public Fragment fragment;
    public boolean bankOther = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The field default of true is always overwritten here. A missing extra gives false, which
        // leads to WalletBankListFragment2.
        bankOther = getIntent().getBooleanExtra("bankOther", false);

        setContentView(LayoutRes.home_activity);

        // The choice, including the first-time check, runs only when the container is empty, so a
        // rotation does not reconsider or consume the introduction flag.
        boolean fragmentPopped = getSupportFragmentManager().findFragmentById(ViewIds.fragment) != null;
        if (!fragmentPopped) {
            if (bankOther) {
                // The introduction is shown only once; the flag is stored right after choosing it
                if (!SessionManager2.getInstance(ListBankWalletActivityV2.this).preferences.getBoolean("first_time_cashin_introduce")) {
                    fragment = new CardIntroduceFragment();
                    // The flag is written before the transaction commits, so the introduction
                    // counts as shown even if the user leaves at once.
                    SessionManager2.getInstance(ListBankWalletActivityV2.this).preferences.editor.putBoolean("first_time_cashin_introduce", true).apply();
                } else
                    fragment = new WalletBankListFragment();
            } else
                fragment = new WalletBankListFragment2();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(ViewIds.fragment, fragment, null);
            ft.commit();
        }
    }
}
