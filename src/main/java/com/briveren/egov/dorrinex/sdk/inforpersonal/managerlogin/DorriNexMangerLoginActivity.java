/*
 * Hosts the manager login screen: it inflates the activity layout and, on first creation only,
 * places a ManagerLoginFragment into the container view.
 */
package com.briveren.egov.dorrinex.sdk.inforpersonal.managerlogin;

import android.os.Bundle;

import app.core2.IdRes;
import app.core2.LayoutRes;
import app.core2.NetworkActivity;
import app.core.manager.login.ManagerLoginFragment;

import androidx.fragment.app.FragmentTransaction;

public class DorriNexMangerLoginActivity extends NetworkActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.dorrinex_activity_manger_login);
        // On recreation the fragment manager restores the earlier fragment itself, so adding here
        // again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(IdRes.container, new ManagerLoginFragment(), null);
            transaction.commit();
        }
    }
}
