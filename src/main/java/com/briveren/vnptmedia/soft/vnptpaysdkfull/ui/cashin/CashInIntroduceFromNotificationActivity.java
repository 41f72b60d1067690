/*
 * Shows CardIntroduceFragment as an introduction opened from a notification and decides where Back
 * leads. The CALL_FROM_NOTIFICATION_LIST extra chooses between normal Back and opening the home
 * activity, while openCashIn replaces this screen with CashInActivity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.cashin.ui.CardIntroduceFragment;
import app.util2.WalletUtils;
import resources.wallet.sdk.main.app.R;

/**
 * Màn hình giới thiệu
 *
 */
public class CashInIntroduceFromNotificationActivity extends BaseActivity {
    /**
     * Stays false unless the launching intent sets CALL_FROM_NOTIFICATION_LIST, and false makes
     * Back open the home screen.
     */
    public boolean callFromNotificationList = false;
    public CardIntroduceFragment introFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        if (getIntent() != null) {
            callFromNotificationList = getIntent().getBooleanExtra("CALL_FROM_NOTIFICATION_LIST", false);
        }
        // The fragment is added only on a fresh start; after recreation the restored fragment
        // stays and introFragment remains null.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {
            CardIntroduceFragment fragment = new CardIntroduceFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("FROM_NOTIFICAION", true);
            fragment.setArguments(bundle);
            introFragment = fragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment, introFragment, null);
            transaction.commit();
        }
    }


    public void openCashIn() {
        Intent intent = new Intent(CashInIntroduceFromNotificationActivity.this, CashInActivity.class);
        startActivity(intent);
        // Finishing here means Back from the cash-in screen does not return to this introduction.
        finish();
    }

    @Override
    public void onBackPressed() {

        if (callFromNotificationList) {
            super.onBackPressed();
        } else {
            // With no list screen to go back to, the home activity is opened and this one is
            // closed.
            WalletUtils.startHomeActivity(CashInIntroduceFromNotificationActivity.this);
            finish();
        }
    }
}
