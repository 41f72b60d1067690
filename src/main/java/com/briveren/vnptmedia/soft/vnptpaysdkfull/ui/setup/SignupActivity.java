package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import j.n.d.j0_2;
import j.n.d.y_2;

import app.signup.info.OtpInputFragment2;
import app.signup.info.PasswordFragment;
import app.signup.info.PhoneInputFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class SignupActivity extends BaseActivity {
	public Fragment currentFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.signup_activity_main);

		// looks up a fragment already restored into the container
		Fragment fragment = fragmentManager.b(ViewIds.fragment);
		final boolean recreated = fragment != null;

		if (!recreated) {
			if (getIntent() != null) {
				boolean signUpNormal = getIntent().getBooleanExtra("signUpNormal", false);
				// "signUpNormal" starts at the OTP step; otherwise sign-up starts at phone entry.
				if (signUpNormal) {
					currentFragment = new OtpInputFragment2();
				}else{
					currentFragment = new PhoneInputFragment();
				}
				boolean flag = getIntent().getBooleanExtra("isPhoneNotExisted", false);
				String phoneNumber = getIntent().getStringExtra("phoneNumber");
				// Arguments are attached only when "isPhoneNotExisted" is true. The phone number
				// may be null if its extra is absent.
				if (flag) {
					Bundle bundle = new Bundle();
					bundle.putBoolean("isPhoneNotExisted", true);
					bundle.putString("phoneNumber", phoneNumber);
					currentFragment.setArguments(bundle);
				}
			}
			// begins a transaction, adds the fragment and commits it
			j0_2 transaction = fragmentManager.a();
			transaction.a(ViewIds.fragment, currentFragment, null);
			transaction.b();
		}
		// registers the back stack listener
		getSupportFragmentManager().a(backStackListener);
	}

	public y_2.n_2 backStackListener = new y_2.n_2() {
		// called when the back stack changes
		@Override
		public void a() {
			int enterCount = getSupportFragmentManager().m();
			// Acts only when the back stack count is zero, and only if a fragment is found under
			// PasswordFragment.PASSWORD_FRAGMENT_NAME.
			if (enterCount == 0) {
				Fragment passwordFragment = getSupportFragmentManager().b(PasswordFragment.PASSWORD_FRAGMENT_NAME);
				if (passwordFragment != null) {
					j0_2 transaction = getSupportFragmentManager().a();
					transaction.c(passwordFragment);
					transaction.a();
				}
			}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// unregisters the back stack listener
		getSupportFragmentManager().b(backStackListener);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 1 is forwarded. After recreation currentFragment is null, so these
		// results are dropped.
		if (requestCode == 1) {
			if (currentFragment != null) {
				currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}
}
