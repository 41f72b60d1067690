/*
 * Runs the signup screens. On a fresh start it picks the first fragment from intent extras, either
 * the OTP input or the phone input, can pass along a phone number, and adds that fragment to the
 * container. A back stack listener is registered in onCreate and removed in onDestroy, and it
 * shows the password fragment again whenever the back stack empties. Permission results with
 * request code 1 are forwarded to the fragment added here.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.signup.info.OtpInputFragment2;
import app.signup.info.PasswordFragment;
import app.signup.info.PhoneInputFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class SignupActivity extends BaseActivity {
	/**
	 * Assigned only on a fresh start with a non-null intent, so after recreation it is null and
	 * permission results are not forwarded.
	 */
	public Fragment currentFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.signup_activity_main);

		// looks up a fragment already restored into the container
		Fragment fragment = fragmentManager.findFragmentById(ViewIds.fragment);
		final boolean recreated = fragment != null;

		if (!recreated) {
			if (getIntent() != null) {
				boolean signUpNormal = getIntent().getBooleanExtra("signUpNormal", false);
				if (signUpNormal) {
					currentFragment = new OtpInputFragment2();
				}else{
					currentFragment = new PhoneInputFragment();
				}
				boolean flag = getIntent().getBooleanExtra("isPhoneNotExisted", false);
				String phoneNumber = getIntent().getStringExtra("phoneNumber");
				// Arguments are attached only when isPhoneNotExisted is true; the phone number may
				// be null if that extra is absent.
				if (flag) {
					Bundle bundle = new Bundle();
					bundle.putBoolean("isPhoneNotExisted", true);
					bundle.putString("phoneNumber", phoneNumber);
					currentFragment.setArguments(bundle);
				}
			}
			// begins a transaction, adds the fragment and commits it
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(ViewIds.fragment, currentFragment, null);
			transaction.commit();
		}
		// registers the back stack listener
		getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
	}

	/**
	 * Once no back stack entries remain, it finds the password fragment by its tag and shows it;
	 * commitAllowingStateLoss lets this commit run even after the activity state has been saved.
	 */
	public FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
		// called when the back stack changes
		@Override
		public void onBackStackChanged() {
			int enterCount = getSupportFragmentManager().getBackStackEntryCount();
			if (enterCount == 0) {
				Fragment passwordFragment = getSupportFragmentManager().findFragmentByTag(PasswordFragment.PASSWORD_FRAGMENT_NAME);
				if (passwordFragment != null) {
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.show(passwordFragment);
					transaction.commitAllowingStateLoss();
				}
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// unregisters the back stack listener
		getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 1) {
			if (currentFragment != null) {
				currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}
}
