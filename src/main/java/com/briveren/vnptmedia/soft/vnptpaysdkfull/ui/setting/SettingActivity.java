/*
 * Hosts the main settings screen in the profile layout's fragment container, and changes Back so
 * that an activity started with the isForget extra set goes to the home screen and finishes
 * instead of popping normally.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setting;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import app.wallet.payment.sdk.core.ui.setting.MainSettingFragment;
import app.util2.WalletUtils;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class SettingActivity extends BaseActivity {

	/**
	 * Set only on a fresh start; after recreation it stays null while the restored fragment is
	 * shown.
	 */
	public MainSettingFragment settingFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.profile_activity_main);

		// looks up a fragment already restored into the container
		Fragment fragment = fragmentManager.findFragmentById(ViewIds.fragment);
		final boolean recreated = fragment != null;

		if (!recreated) {
			settingFragment = new MainSettingFragment();
			// begins a transaction, adds the fragment and commits it
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(ViewIds.fragment, settingFragment, null);
			transaction.commit();
		}

	}

	@Override
	public void onBackPressed() {
		// The extra defaults to false, so an intent without it gets the normal Back behaviour.
		boolean isForget = getIntent().getBooleanExtra("isForget", false);
		if (isForget) {
			WalletUtils.startHomeActivity(this);
			finish();
		} else {
			super.onBackPressed();
		}
	}
}
