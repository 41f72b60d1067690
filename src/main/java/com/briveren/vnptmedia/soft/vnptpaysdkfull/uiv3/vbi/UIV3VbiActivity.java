/*
 * Hosts one VbiPaymentFragment in the ViewIds.fragment container and sends the back key through
 * it. onCreate stores the CALL_FROM_PTI extra in callFromPti. It adds the fragment only when the
 * container is empty. onBackPressed pops deeper back-stack entries first, then lets the fragment
 * go back, and only then finishes, starting WalletUtils.startPayActivity beforehand when
 * callFromPti is set.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vbi;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.ui.insurance.VbiPaymentFragment;
import app.util2.WalletUtils;

import androidx.fragment.app.FragmentTransaction;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3VbiActivity extends BaseActivity {
    public VbiPaymentFragment vbiFragment ;
    public boolean callFromPti;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_dallenor);
        Intent intent=getIntent();
        if(intent!=null){
            callFromPti = getIntent().getBooleanExtra("CALL_FROM_PTI", false);
        }
        // fragmentManager is inherited; a fragment already in the container means it was restored
        // from saved state, and adding another would stack a second copy.
        boolean restored = fragmentManager.findFragmentById(ViewIds.fragment) != null;
        if (!restored) {
            vbiFragment = new VbiPaymentFragment();
            vbiFragment.setArguments(getIntent().getExtras());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(ViewIds.fragment, vbiFragment, null);
            // The first fragment goes on the back stack, so a count of 1 means only it is shown;
            // onBackPressed treats counts above 1 as deeper screens.
            transaction.addToBackStack((String) null);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean shouldHideStatusBar() { return true; }

    @Override
    public void onBackPressed() {
        if(getSupportFragmentManager().getBackStackEntryCount() > 1){
            super.onBackPressed();
        }else {
            Fragment running = getSupportFragmentManager().findFragmentById(ViewIds.fragment);
            if (running instanceof VbiPaymentFragment) {
                VbiPaymentFragment fragment = (VbiPaymentFragment)running;
                // A true result keeps the activity open; false falls through to finish.
                boolean canGoBack = fragment.goBackInWebView();
                if(canGoBack){
                    return;
                }else if(callFromPti){
                    WalletUtils.startPayActivity(this);;
                };
            }else if(callFromPti){
                WalletUtils.startPayActivity(this);
            }
            finish();
        }
    }
}
