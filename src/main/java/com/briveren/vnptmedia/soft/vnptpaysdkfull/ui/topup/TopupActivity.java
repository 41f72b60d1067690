/*
 * Hosts the top-up flow in one fragment container, adding a TopUpFragment only when the container
 * is empty, so a fragment already there is kept. A back stack listener is registered in onCreate
 * and removed in onDestroy. onBackPressed pops fragments first, and leaves the screen on a
 * separate path when the launching intent set FROM_SUCCESS.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.topup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.payment.TopUpFragment;
import app.payment.TopupPaymentDetailFragment;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util2.AppConstants;
import app.util2.WalletUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class TopupActivity extends BaseActivity {
    public TopUpFragment walletFragment;
    public boolean fromSuccess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.profile_activity_main);

        AppConstants.recentSearches.clear();
        boolean fragmentExist = (fragmentManager.findFragmentById(ViewIds.fragment) != null);
        if (!fragmentExist) {
            walletFragment = new TopUpFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.replace(ViewIds.fragment, walletFragment, null);
            fragmentTransaction.commit();
        }
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

        if(getIntent()!=null){
            fromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS",false);
        }
    }

    // Drops the payment detail fragment once the back stack is empty.
    public FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // Runs only once the last entry has been popped: the fragment tagged
            // TopupPaymentDetailFragment.TAG, if present, is shown again. commitAllowingStateLoss
            // lets this run after state has been saved, where commit would throw.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(TopupPaymentDetailFragment.TAG);
                if (fragment != null) {

                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.show(fragment);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    };


    @Override
    public void onBackPressed() {
        // With no entries left, a screen opened with FROM_SUCCESS calls
        // WalletUtils.handleSuccessExit and then finishes, while any other launch uses the default
        // back behaviour.
        if(fragmentManager.getBackStackEntryCount() >0) {
            fragmentManager.popBackStack();
        }else{
            if(fromSuccess){
                WalletUtils.handleSuccessExit(this);
                finish();
            }else{
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }
}
