package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.pti;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.pti.ui.PtiFragment;
import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;

/**
 * Hosts PtiFragment in the home layout. The insurance type to open comes in the "urlData" extra;
 * PtiFragment reads it once through getUrlData and then clears it.
 */
public class UIV3PTIActivity extends BaseActivity {

    public String urlData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            urlData = getIntent().getStringExtra("urlData");
        }
        setContentView(LayoutRes.home_activity);
        if (getSupportFragmentManager().findFragmentById(ViewIds.fragment) == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(ViewIds.fragment, new PtiFragment(), null);
            fragmentTransaction.commit();
        }
    }

    public String getUrlData() {
        return urlData;
    }

    public void clearUrlData() {
        urlData = null;
    }
}
