package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cylazo;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import cylazo.ui.CylaZoFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * CylaZo tuition service: hosts CylaZoFragment (its steps and history); the intent extras become its arguments.
 */
public class UIV3CylaZoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_evn);
        if (getSupportFragmentManager().findFragmentById(ViewIds.fragment) == null) {
            CylaZoFragment fragment = new CylaZoFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(ViewIds.fragment, fragment, null).commit();
        }
    }

    @Override
    public void restartRefreshTimer(int requestCode) {
        // After a sign-in asked from the history tab, as the other bill hosts refresh theirs.
        Fragment current = getSupportFragmentManager().findFragmentById(ViewIds.fragment);
        if (current instanceof CylaZoFragment) ((CylaZoFragment) current).refreshHistoryTab();
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
