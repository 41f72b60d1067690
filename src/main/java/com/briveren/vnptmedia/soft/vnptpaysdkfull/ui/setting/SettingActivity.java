package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setting;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import j.n.d.j0_2;

import app.wallet.payment.sdk.core.ui.setting.MainSettingFragment;
import wallet.sdk.core.lib.main.util.WalletUtils;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class SettingActivity extends BaseActivity {

	public MainSettingFragment settingFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.profile_activity_main);

		// looks up a fragment already restored into the container
		Fragment fragment = fragmentManager.b(ViewIds.fragment);
		final boolean recreated = fragment != null;

		// Adds the settings fragment only on first creation. After recreation settingFragment
		// stays null, and the restored fragment is the one shown.
		if (!recreated) {
			settingFragment = new MainSettingFragment();
			// begins a transaction, adds the fragment and commits it
			j0_2 transaction = fragmentManager.a();
			transaction.a(ViewIds.fragment, settingFragment, null);
			transaction.b();
		}

	}

	@Override
	public void onBackPressed() {
		// With "isForget" set, back opens the home screen and closes this activity instead of
		// normal back navigation; without the extra it defaults to false.
		boolean isForget = getIntent().getBooleanExtra("isForget", false);
		if (isForget) {
			WalletUtils.startHomeActivity(this);
			finish();
		} else {
			super.onBackPressed();
		}
	}
}
