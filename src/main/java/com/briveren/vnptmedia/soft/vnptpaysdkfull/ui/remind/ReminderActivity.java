/*
 * Shows the reminder list by placing a RemindListFragment in the fragment container of the profile
 * layout, and adds it only on a fresh start.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.remind;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import app.remind.list.RemindListFragment;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class ReminderActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.profile_activity_main);

		// looks up a fragment already restored into the container
		Fragment fragment = fragmentManager.findFragmentById(ViewIds.fragment);
		final boolean recreated = fragment != null;

		// After recreation the fragment manager has already restored the fragment, so adding
		// another here would put a second copy in the container.
		if (!recreated) {
			fragment = new RemindListFragment();
			// begins a transaction, adds the fragment and commits it
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(ViewIds.fragment, fragment, null);
			transaction.commit();
		}

	}
}
