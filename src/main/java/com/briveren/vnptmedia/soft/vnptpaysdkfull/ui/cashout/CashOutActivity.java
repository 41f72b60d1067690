/*
 * Hosts CashOutFragment2 in home_activity's fragment container, adding it only when no fragment is
 * attached, so a recreated activity keeps the restored fragment instead of stacking a second one.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashout;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.cashout.CashOutFragment2;
import resources.wallet.sdk.main.app.R;

/**
 * Màn hình rút tiền
 *
 */
public class CashOutActivity extends BaseActivity {

    public CashOutFragment2 cashOutFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {
            // Left null when the fragment was restored rather than created here.
            cashOutFragment = new CashOutFragment2();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment, cashOutFragment, null);
            transaction.commit();

        }
    }

}
