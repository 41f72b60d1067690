/*
 * Hosts the authentication-method screen. onCreate sets up the toolbar and adds
 * DorriNexAuthenticationFragment once, and the shared options menu is trimmed to the items the
 * fragment uses. Up returns to the parent activity. onDestroy clears the sticky EventBus events
 * that the fragment subscribes to.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.core.app.NavUtils;

import app.core2.NetworkActivity;
import com.briveren.egov.dorrinex.sdk.R;
import dorrinex.inforpersonal.newphone.LoadingState;
import app.dorrinex.biometric.BiometricSettings;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity chứa Fragment xác thực
 */

public class DorriNexAuthenticationActivity extends NetworkActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dorrinex_activity_authentication);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// On recreation the restored fragment is already in R.id.fragment_authenti, so only a
		// fresh start adds one.
		if (savedInstanceState == null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			Fragment fragment = new DorriNexAuthenticationFragment();
			fragmentTransaction.add(R.id.fragment_authenti, fragment, null);
			fragmentTransaction.commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.dorrinex_menu_main, menu);
		MenuItem editItem = menu.findItem(R.id.dorrinex_action_edit);
		MenuItem cancelItem = menu.findItem(R.id.dorrinex_action_cancel);
		// The menu is shared, so edit and cancel are hidden here. The remaining items, such as
		// dorrinex_action_add, are handled by the fragment.
		editItem.setVisible(false);
		cancelItem.setVisible(false);
		// Returning true makes the menu appear; returning false would hide the whole menu,
		// including the add item that the fragment handles.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// navigateUpFromSameTask goes to the parent activity declared for this one; the item still
		// reaches super afterwards.
		if (id == android.R.id.home) {
			NavUtils.navigateUpFromSameTask(this);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Sticky events stay in the default EventBus after this screen closes. Without removing
		// them, a later DorriNexAuthenticationFragment would receive the last BiometricSettings
		// and LoadingState as soon as it registers. Both are read first so that only an existing
		// event is removed.
		BiometricSettings biometric = EventBus.getDefault().getStickyEvent(BiometricSettings.class);
		LoadingState loading = EventBus.getDefault().getStickyEvent(LoadingState.class);
		if (biometric != null) {
			EventBus.getDefault().removeStickyEvent(biometric);
		}
		if (loading != null) {
			EventBus.getDefault().removeStickyEvent(loading);
		}
	}
}
