package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.signup.info.InputInfoFragment;

/** Sign-up from the name step: hosts InputInfoFragment with the phone number and temp id of the intent. */
public class ActivitySignUpInputName extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.signup_activity_main);
        if (getSupportFragmentManager().findFragmentById(ViewIds.fragment) == null) {
            Bundle bundle = new Bundle();
            bundle.putString("phoneNumber", getIntent().getStringExtra("phoneNumber"));
            bundle.putString("userTempId", getIntent().getStringExtra("userTempId"));
            InputInfoFragment fragment = new InputInfoFragment();
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(ViewIds.fragment, fragment, null);
            transaction.commit();
        }
    }
}
