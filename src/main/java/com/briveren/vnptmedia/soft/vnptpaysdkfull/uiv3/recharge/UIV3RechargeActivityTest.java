package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.payment.TopupPaymentDetailFragment;
import app.recharge.buycard.TopupFragment;
import app.util2.AppConstants;
import pay.sdk.core.app.main.util.WalletUtils;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3RechargeActivityTest extends BaseActivity {

    public TopupFragment rechargeFragment;
    public Bundle fragmentArgs;
    public boolean fromSuccess;
    public FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                Fragment detailFragment = getSupportFragmentManager().b(TopupPaymentDetailFragment.TAG);
                if (detailFragment != null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.c(detailFragment);
                    transaction.a();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.profile_activity_main);

        AppConstants.recentSearches.clear();

        Intent intent = getIntent();

        fragmentArgs = new Bundle();
        String type = null;

        if (intent != null) {
            fromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
            type = getIntent().getStringExtra("type");
            fragmentArgs.putString("type", type);

        }

        Fragment figuard = FragmentHelper.b(ViewIds.fragment);
        if (figuard == null) {

            rechargeFragment = new TopupFragment();
            rechargeFragment.setArguments(fragmentArgs);

            FragmentTransaction fragmentTransaction = FragmentHelper.a();
            fragmentTransaction.a(ViewIds.fragment, rechargeFragment, null);
            fragmentTransaction.b();
        }
        getSupportFragmentManager().a(backStackListener);
    }

    @Override
    public void onBackPressed() {

        int backStackEntryCount = FragmentHelper.m();

        if (backStackEntryCount > 0) {
            FragmentHelper.u();
        } else {
            if (fromSuccess) {
                WalletUtils.returnToHome(UIV3RechargeActivityTest.this);
                UIV3RechargeActivityTest.this.finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().b(backStackListener);
    }

}
