package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment;

import android.content.Intent;
import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.lanritia.ui.PhoneInputFragment;
import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * Wallet sign-in / sign-up: hosts PhoneInputFragment (which goes on to PasswordFragment in the same
 * container). The intent extras (action, NEED_KEEP, action_from_link_sdk, phone) become the
 * fragment's arguments; the password step sets RESULT_OK and finishes on success.
 */
public class LoginInputPhoneWithFragment extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.profile_activity_main);
        if (savedInstanceState == null) {
            PhoneInputFragment fragment = new PhoneInputFragment();
            Intent intent = getIntent();
            Bundle args = new Bundle();
            if (intent != null && intent.getExtras() != null) {
                args.putAll(intent.getExtras());
            }
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(ViewIds.fragment, fragment, null).commit();
        }
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }
}
