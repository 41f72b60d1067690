package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.wallet.webview.RedirectWebFragment;

/**
 * Hosts RedirectWebFragment, the wallet's web page screen (bank link and unlink pages, cash-in
 * and fee pages, help), in the fragment container. The intent extras ("action", "urlRedirect",
 * "title", "processingPayment", "isActiveAll" ...) become the fragment's arguments unchanged.
 */
public class WebviewBankActivity extends BaseActivity {
    public Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.home_activity);

        // Only the first creation adds the fragment; a recreated activity keeps the restored one.
        if (getSupportFragmentManager().findFragmentById(ViewIds.fragment) == null) {
            fragment = new RedirectWebFragment();
            Bundle args = getIntent() != null && getIntent().getExtras() != null
                    ? new Bundle(getIntent().getExtras()) : new Bundle();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(ViewIds.fragment, fragment, null).commit();
        } else {
            fragment = getSupportFragmentManager().findFragmentById(ViewIds.fragment);
        }
    }
}
