/*
 * Starts the phone-number step of login in a PhoneInputFragment and forwards whether the session
 * timed out. On back, any fragment back-stack entry is popped before the activity is allowed to
 * close. Exceptions during back handling are logged and end with finish().
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.login.password.PhoneInputFragment;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util.AppHelper;

import androidx.fragment.app.FragmentTransaction;

public class LoginActivity extends BaseActivity {
    public static final String TAG = LoginActivity.class.getName();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.login_activity);
        // Read before the null check, so the field holds the flag even when a restored fragment is
        // reused and no new arguments are built.
        sessionTimeOut = getIntent().getBooleanExtra("sessionTimeOut",false);
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.fragment);
        if (fragment == null) {
            Bundle params = new Bundle();
            loginFragment = new PhoneInputFragment();
            params.putBoolean("sessionTimeOut",sessionTimeOut);
            loginFragment.setArguments(params);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The first fragment is not added to the back stack, so the count stays 0 for it. Back
            // with nothing pushed then falls through to super.onBackPressed.
            transaction.replace(ViewIds.fragment, loginFragment, null);
            transaction.commit();
        }
    }
    public PhoneInputFragment loginFragment;
    public boolean sessionTimeOut;

    @Override
    public void onBackPressed() {
        if (getIntent() != null) {
            getIntent().getBooleanExtra("changePhone", false);
        }
        try {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                if (getFragmentManager().isDestroyed()) {
                    return;
                }
                // popBackStackImmediate returns true when it popped an entry, and the back press
                // is then consumed. False falls through to the default behaviour.
                if (getSupportFragmentManager().popBackStackImmediate()) {
                    return;
                }
            }
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, AppHelper.newBuilderFromString(" COMMON ")
                    .append(e.getMessage()).toString());
            finish();
        }

    }
}
