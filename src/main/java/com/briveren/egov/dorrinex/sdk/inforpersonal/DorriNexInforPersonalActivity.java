/*
 * Hosts the personal-information screen. onCreate sets the layout, installs the toolbar as the
 * action bar with its title hidden and an Up arrow shown, and places DorriNexInforPersonalFragment
 * in R.id.fragment_infor_per. onOptionsItemSelected handles the Up arrow.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.core.app.NavUtils;

import app.core2.NetworkActivity;
import com.briveren.egov.dorrinex.sdk.R;

/**
 * Activity chứa Fragment thông tin cá nhân
 */

public class DorriNexInforPersonalActivity extends NetworkActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dorrinex_activity_infor_personal);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// When there is saved state, the FragmentManager restores the fragment that was already
		// added, so adding it here again would put a second copy in the container.
		if (savedInstanceState == null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			Fragment fragment = new DorriNexInforPersonalFragment();
			fragmentTransaction.add(R.id.fragment_infor_per, fragment, null);
			fragmentTransaction.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// navigateUpFromSameTask goes to the parent activity declared for this one, and the item
		// is still passed to super afterwards.
		if (id == android.R.id.home) {
			NavUtils.navigateUpFromSameTask(this);
		}

		return super.onOptionsItemSelected(item);
	}
}
