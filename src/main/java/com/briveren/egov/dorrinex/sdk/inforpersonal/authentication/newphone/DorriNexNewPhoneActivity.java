/*
 * Hosts the two-step phone change. On first creation it puts the phone-input fragment into the
 * fragment_newphone container, and that fragment later swaps in the OTP fragment on the back
 * stack. The toolbar's up arrow pops that back stack before it leaves the activity. While started,
 * the activity is registered on the default EventBus and receives sticky LoginWebOptions events on
 * the main thread. The fragments cast it to OtpMarker when they attach.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.authentication.newphone;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.core.app.NavUtils;

import org.greenrobot.eventbus.ThreadMode;

import app.core2.NetworkActivity;
import app.core2.R;

import p.k0.a.a.a.login.LoginWebOptions;

import dorrinex.inforpersonal.newphone.OtpMarker;

public class DorriNexNewPhoneActivity extends NetworkActivity implements OtpMarker {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dorrinex_activity_newphone);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // shown fragment itself and adding here would stack a second copy.
        if (null == savedInstanceState) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_newphone, new DorriNexNewPhoneInputPhoneFragment(), null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item returns true only from the branch below. Otherwise navigateUpFromSameTask runs and the item
        // is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            // A count above zero means the OTP step is showing, so up returns to the phone input
            // step.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
                return true;
            }
            NavUtils.navigateUpFromSameTask(this);
        }
        return super.onOptionsItemSelected(item);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onIntentEvent(LoginWebOptions event) {

    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering in onStop pairs with registering in onStart, since registering the same
        // object twice makes EventBus throw.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

}
