/*
 * Hosts VetcStepOneFragment in the ViewIds.fragment container. The launching intent's extras
 * become its arguments, and it is added only when no restored fragment fills the container. The
 * first fragment is not put on the back stack, so back pops any later entries. Once the count is
 * zero, back falls through to the default behaviour, which finishes the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vetc;

import android.content.Intent;
import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.norbenor.inquiry.ui.VetcStepOneFragment;

import androidx.fragment.app.FragmentTransaction;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3VetcActivity extends BaseActivity {
    public VetcStepOneFragment vetcFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_evn);

        boolean restored = fragmentManager.findFragmentById(ViewIds.fragment) != null;
        if (!restored) {
            vetcFragment = new VetcStepOneFragment();
            vetcFragment.setArguments(getIntent().getExtras());
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(ViewIds.fragment, vetcFragment, null);
            transaction.commit();
        }
    }

    @Override
    public boolean shouldHideStatusBar() { return true; }

    @Override
    public void onBackPressed(){
        int count = fragmentManager.getBackStackEntryCount();
        if (count > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
