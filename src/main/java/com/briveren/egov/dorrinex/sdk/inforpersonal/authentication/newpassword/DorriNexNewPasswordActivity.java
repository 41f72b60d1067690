/*
 * Shows the new-password screen: it sets up a toolbar with an up arrow, adds the password fragment
 * on first creation, and keeps the latest LoginWebOptions posted on the EventBus. The subscription
 * is live only between onStart and onStop. Because it is sticky, a value posted before
 * registration is still delivered once registration happens, on the main thread.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newpassword;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import androidx.core.app.NavUtils;

import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.authentication.presenter.AuthHeaderItem;
import app.core2.IdRes;
import app.core2.LayoutRes;
import app.core2.NetworkActivity;
import p.k0.a.a.a.login.LoginWebOptions;

/**
 * Hosts DorriNexNewPasswordFragment. Implementing AuthHeaderItem is what lets the fragment's cast in
 * onAttach succeed.
 */
public class DorriNexNewPasswordActivity extends NetworkActivity
        implements AuthHeaderItem {

    /**
     * Latest LoginWebOptions received, null until the first event arrives.
     */
    public LoginWebOptions event;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.dorrinex_activity_new_password);

        final Toolbar toolbar = findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // a fresh start avoids a second copy.
        if (savedInstanceState == null) {

            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(IdRes.fragment_new_password, new DorriNexNewPasswordFragment(), null);
            fragmentTransaction.commit();
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onIntentEvent(final LoginWebOptions event) {
        if (event != null) {

            this.event = event;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // Up navigates to the parent activity, and super still runs so that its result is
        // returned.
        if (i == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
