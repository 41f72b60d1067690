package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.res2.AppResources.LayoutRes;
import app.res2.AppResources.ViewIds;
import app.signup.info.OtpInputFragment2;

/**
 * Screen where the user types the OTP sent to the phone. It hosts OtpInputFragment2 and passes on
 * the "phoneNumber" and "otpId" extras; the "RESET_PASSWORD" action marks a password reset.
 */
public class ActivityFillOtp extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.home_activity);
        if (getSupportFragmentManager().findFragmentById(ViewIds.fragment) == null) {
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putString("phoneNumber", intent.getStringExtra("phoneNumber"));
            bundle.putString("otpId", intent.getStringExtra("otpId"));
            bundle.putBoolean("isForgetPassword", "RESET_PASSWORD".equals(intent.getStringExtra("action")));
            OtpInputFragment2 fragment = new OtpInputFragment2();
            fragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(ViewIds.fragment, fragment, null);
            fragmentTransaction.commit();
        }
    }
}
