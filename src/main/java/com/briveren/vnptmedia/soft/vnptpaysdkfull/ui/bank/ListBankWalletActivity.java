/*
 * Hosts WalletBankListFragment2 in the home_activity container and forwards three intent extras to
 * it as fragment arguments under the same keys. The fragment is added only when the container is
 * empty, so a recreated activity keeps the restored instance.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.bank.cashin.WalletBankListFragment2;

import app.res2.ViewIds;
import app.res2.LayoutRes;

@SuppressWarnings("ALL")
public class ListBankWalletActivity extends BaseActivity {
    /**
     * Holds the fragment created in onCreate; it stays null when a restored fragment already fills
     * the container.
     */
    public Fragment fragment;
    public boolean fromPromotions = false;
    public String promotionTitle;
    /**
     * Kiem tra man hinh phia truoc la man hinh home
     */
    public boolean backHome = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.home_activity);

        // Absent extras leave the flags false and promotionTitle null, and these values are passed
        // on unchanged.
        try {
            if (getIntent() != null) {
                fromPromotions = getIntent().getBooleanExtra("FROM_PROMOTIONS", false);
                promotionTitle = getIntent().getStringExtra("PROMOTION_TITLE");
                backHome = getIntent().getBooleanExtra("isBackHome", false);
            }
        } catch (Exception ignored) {

        }

        // After recreation the fragment manager has already restored the fragment into the
        // container, and adding another would replace it and lose its state.
        boolean fragmentPopped = getSupportFragmentManager().findFragmentById(ViewIds.fragment) != null;

        if (!fragmentPopped) {

            fragment = new WalletBankListFragment2();
            Bundle args = new Bundle();
            args.putBoolean("isBackHome", backHome);
            args.putBoolean("FROM_PROMOTIONS", fromPromotions);
            args.putString("PROMOTION_TITLE", promotionTitle);
            fragment.setArguments(args);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(ViewIds.fragment, fragment, null);
            // commit is asynchronous, so the fragment is attached only after onCreate returns.
            ft.commit();
        }
    }
}
