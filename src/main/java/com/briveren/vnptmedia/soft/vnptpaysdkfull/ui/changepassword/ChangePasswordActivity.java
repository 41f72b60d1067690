/*
 * Hosts PasswordEntryFragment in the signup layout's fragment container and sends Back through the
 * fragment back stack before leaving the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.changepassword;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.ui.changepassword.PasswordEntryFragment;
import resources.wallet.sdk.main.app.R;

public class ChangePasswordActivity extends BaseActivity {

    public PasswordEntryFragment changePasswordFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.signup_activity_main);
        // fragmentManager comes from BaseActivity; the null check keeps a restored fragment after
        // recreation.
        if (fragmentManager.findFragmentById(R.id.fragment) == null) {
            changePasswordFragment = new PasswordEntryFragment();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, changePasswordFragment, null);
            transaction.commit();
        }

    }

    @Override
    public void onBackPressed() {
        // Each press pops one entry. For example, with two back-stack entries, two presses pop
        // them and the third reaches super.onBackPressed().
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
