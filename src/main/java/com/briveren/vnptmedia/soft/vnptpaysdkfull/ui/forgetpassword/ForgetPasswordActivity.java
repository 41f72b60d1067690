/*
 * Starts a password recovery flow with a SignupPhoneFragment, prefilled with the phone number when
 * it is launched from login. A back stack listener is registered in onCreate and removed in
 * onDestroy. When the back stack empties, it shows the password or OTP fragment again, so a hidden
 * step becomes visible after the user pops back to it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.forgetpassword;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.signup.info.OtpInputFragment;
import app.signup.info.PasswordFragment;
import vnpt.signup.otp.SignupPhoneFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class ForgetPasswordActivity extends BaseActivity {
  public SignupPhoneFragment fragment;
  public boolean isFromLogin;
  public String phoneNumber;

  public FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
    @Override
    public void onBackStackChanged() {
      // The listener acts only when the count drops to zero. The password fragment is looked up
      // first, so it wins over the OTP fragment if both tags are present.
      final int stackHeight = getSupportFragmentManager().getBackStackEntryCount();
      if (stackHeight == 0) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PasswordFragment.PASSWORD_FRAGMENT_NAME);
        if (fragment == null) {
          fragment = getSupportFragmentManager().findFragmentByTag(OtpInputFragment.TAG);
        }
        if (fragment != null) {
          FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
          transaction.show(fragment);
          // Allowing state loss lets the show go through even if the back stack changes after
          // state was saved.
          transaction.commitAllowingStateLoss();
        }
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.login_activity);
    isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
    if (isFromLogin) {
      phoneNumber = getIntent().getStringExtra("phoneNumber");
    }
    boolean isFragmentNull = getSupportFragmentManager().findFragmentById(ViewIds.fragment) == null;
    if (isFragmentNull) {
      // Arguments are set only for a non-empty number from login. If isFromLogin is true but the
      // number is null or "", the fragment starts with no arguments.
      if (isFromLogin && phoneNumber != null && !phoneNumber.equals("")) {
        SignupPhoneFragment phoneFragment = new SignupPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", phoneNumber);
        bundle.putBoolean("isFromLogin", isFromLogin);
        phoneFragment.setArguments(bundle);
        fragment = phoneFragment;
      } else {
        fragment = new SignupPhoneFragment();
      }
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.replace(ViewIds.fragment, fragment, null);
      transaction.commit();
    }
    // The listener is added on every onCreate, including after recreation, since each activity
    // instance has its own listener object.
    getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
  }
}
