/*
 * Shows the intro screen: it copies promotion and reminder flags from the launching intent into
 * the arguments of a new IntroFragment and places that fragment in the intro container. It then
 * asks for account and fine-location permissions when they are not yet granted.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setup;

import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import app.signup.info.IntroFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class IntroActivity extends BaseActivity {

	public IntroFragment introFragment;
	public boolean fromPromotions = false;
	public boolean fromQrPromotions = false;
	public String qrPromotionData = "";
	public boolean fromTetPromotions = false;
	public String stepCode = "";
	public boolean fromReminds = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Any exception while reading the extras is swallowed, and the remaining fields keep their
		// defaults of false or empty.
		try {
			if(getIntent() != null) {
				fromPromotions = getIntent().getBooleanExtra("FROM_PROMOTIONS", false);
				fromQrPromotions = getIntent().getBooleanExtra("FROM_QR_PROMOTIONS", false);
				fromTetPromotions = getIntent().getBooleanExtra("FROM_TET_PROMOTIONS", false);
				// The QR data and step code are read only when their flag is set; otherwise the
				// empty-string defaults are passed on to the fragment.
				if(fromQrPromotions)
					qrPromotionData = getIntent().getStringExtra("DATA_QR_PROMOTIONS");
				if(fromPromotions)
					stepCode = getIntent().getStringExtra("STEP_CODE");
				fromReminds = getIntent().getBooleanExtra("FROM_REMINDS", false);
			}
		}catch (Exception ignored){}

		app.common.log.WalletUtils.setTransparentStatusBar(this);

		setContentView(LayoutRes.intro_activity);


		// A new fragment replaces the container contents on every call, including after
		// recreation.
		introFragment = new IntroFragment();

		final Bundle bundle = new Bundle();
		bundle.putBoolean("FROM_PROMOTIONS", fromPromotions);
		bundle.putBoolean("FROM_QR_PROMOTIONS", fromQrPromotions);
		bundle.putString("DATA_QR_PROMOTIONS", qrPromotionData);
		bundle.putBoolean("FROM_TET_PROMOTIONS", fromTetPromotions);
		bundle.putString("STEP_CODE", stepCode);
		bundle.putBoolean("FROM_REMINDS", fromReminds);
		introFragment.setArguments(bundle);

		// begins a transaction, adds the fragment and commits it
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(ViewIds.intro_fragment, introFragment, null);
		transaction.commit();

		if (!app.common.log.WalletUtils.hasPermissions(this, new String[]{"android.permission.GET_ACCOUNTS", "android.permission.ACCESS_FINE_LOCATION"})) {
			String[] permissions = {"android.permission.GET_ACCOUNTS", "android.permission.ACCESS_FINE_LOCATION"};
			int sdkVersion = Build.VERSION.SDK_INT;
			// The result comes back to this activity's onRequestPermissionsResult with request
			// code 1.
			ActivityCompat.requestPermissions(this, permissions, 1);
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes this activity and every activity below it in the task with the same
		// affinity, instead of returning to a previous screen.
		finishAffinity();
	}

}
