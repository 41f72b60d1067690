package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.lanritia.ui.PasswordFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * Links the signed-in wallet to the SDK: hosts PasswordFragment with the extras (phoneNumber, action link_sdk_action) as its arguments; the password step asks for the OTP and finishes with the result.
 */
public class UIV3LanriTiaIntroActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_evn);
        if (getSupportFragmentManager().findFragmentById(ViewIds.fragment) == null) {
            PasswordFragment fragment = new PasswordFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(ViewIds.fragment, fragment, null).commit();
        }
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
