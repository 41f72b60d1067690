/*
 * Hosts the top-up flow: on first creation it adds a TopupFragment to the fragment container, and
 * after that a back-stack listener and a custom back handler decide how the screen is left. The
 * FROM_SUCCESS intent flag, read into fromSuccess, makes a back press on an empty stack open the
 * home screen and finish this activity instead of taking the default back action. The listener is
 * registered in onCreate and removed in onDestroy, so it is attached for the activity's lifetime.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.payment.TopupPaymentDetailFragment;
import app.ui.topup.TopupFragment;
import app.util2.AppConstants;
import app.util2.WalletUtils;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3TopupActivity extends BaseActivity {
    /**
     * Set from the FROM_SUCCESS extra; when true, backing out of an empty stack opens home and
     * finishes instead of running the default back behavior.
     */
    public boolean fromSuccess=false;
    public TopupFragment topupFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(LayoutRes.profile_activity_main);
        // Clears the shared AppConstants.recentSearches list each time this screen is created, so
        // the flow starts without entries from an earlier time on this screen.
        AppConstants.recentSearches.clear();
        // Adds the fragment only when the container is empty; after a recreation the
        // FragmentManager restores the previous fragment, and adding again would put a second copy
        // on top.
        if (fragmentManager.findFragmentById(ViewIds.fragment) == null) {
            topupFragment = new TopupFragment();
            Bundle bundle = new Bundle();
            bundle.putString("", data);
            topupFragment.setArguments(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(ViewIds.fragment, topupFragment, null);
            transaction.commit();
        }
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        if(getIntent()!=null){
            fromSuccess=getIntent().getBooleanExtra("FROM_SUCCESS",false);
            data=getIntent().getStringExtra("");
        }
    }
    public String data;
    // Removes the payment detail fragment once the back stack is empty.
    public FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            // Acts only once the last entry has been popped: a TopupPaymentDetailFragment still
            // attached under its tag is then removed, and commitAllowingStateLoss lets this run
            // even if the change arrives after state has been saved.
            if (UIV3TopupActivity.this.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                Fragment fragment = UIV3TopupActivity.this.getSupportFragmentManager().findFragmentByTag(TopupPaymentDetailFragment.TAG);
                if (fragment != null) {
                    FragmentTransaction transaction = UIV3TopupActivity.this.getSupportFragmentManager().beginTransaction();
                    transaction.remove(fragment);
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in onCreate, so the support fragment manager holds no
        // reference to this finished activity.
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }
    @Override
    public void onBackPressed() {
        // Pops one back-stack level per press, so with two pushed fragments it takes two presses
        // before the fromSuccess check is reached.
        if (fragmentManager.getBackStackEntryCount() > 0)
            fragmentManager.popBackStack();
        else {
            if(fromSuccess){
                WalletUtils.startHomeActivity(this);
                finish();
            }else {
                super.onBackPressed();
            }

        }
    }
}
