/*
 * Hosts the top-up flow. onCreate clears AppConstants.recentSearches, passes the "type" extra to a
 * TopupFragment and adds it only when the container is empty. A back-stack listener removes the
 * fragment tagged TopupPaymentDetailFragment.TAG whenever the stack empties. onBackPressed pops
 * entries before deciding how to leave, and the listener is registered in onCreate and removed in
 * onDestroy.
 */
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
import app.util2.WalletUtils;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3RechargeActivityTest extends BaseActivity {

    public TopupFragment rechargeFragment;
    public Bundle fragmentArgs;
    /**
     * Set from the "FROM_SUCCESS" extra; when true, backing out with an empty stack goes home
     * instead of using the default back behavior.
     */
    public boolean fromSuccess;
    public FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // Runs after each back-stack change; once no entries remain, any detail fragment still
            // held by the manager is removed, and commitAllowingStateLoss lets this happen even
            // after state has been saved.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                Fragment detailFragment = getSupportFragmentManager().findFragmentByTag(TopupPaymentDetailFragment.TAG);
                if (detailFragment != null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.remove(detailFragment);
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.profile_activity_main);

        // Clears the shared search list each time this screen is created.
        AppConstants.recentSearches.clear();

        Intent intent = getIntent();

        fragmentArgs = new Bundle();
        String type = null;

        if (intent != null) {
            fromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
            type = getIntent().getStringExtra("type");
            // "type" is put even when it is null, so the fragment always finds the key.
            fragmentArgs.putString("type", type);

        }

        // fragmentManager comes from BaseActivity; a fragment already in the container after
        // recreation is kept, so no second TopupFragment is added.
        Fragment figuard = fragmentManager.findFragmentById(ViewIds.fragment);
        if (figuard == null) {

            rechargeFragment = new TopupFragment();
            rechargeFragment.setArguments(fragmentArgs);

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(ViewIds.fragment, rechargeFragment, null);
            fragmentTransaction.commit();
        }
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onBackPressed() {

        // Pops one entry per press; with an empty stack, fromSuccess chooses between going home
        // and finishing, or the default back handling.
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();

        if (backStackEntryCount > 0) {
            fragmentManager.popBackStack();
        } else {
            if (fromSuccess) {
                WalletUtils.goHome(UIV3RechargeActivityTest.this);
                UIV3RechargeActivityTest.this.finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in onCreate, so it is not called for this activity after
        // destruction.
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

}
