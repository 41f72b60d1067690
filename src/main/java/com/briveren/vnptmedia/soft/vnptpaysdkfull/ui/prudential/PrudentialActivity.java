/*
 * Hosts a PrudentialFragment in the home_activity layout, adding it to the ViewIds.fragment
 * container only when no fragment already sits there.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.ui.prudential.PrudentialFragment;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class PrudentialActivity extends BaseActivity {

    public PrudentialFragment prudentialFragment;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.home_activity);
        // After a configuration change the fragment manager restores the earlier fragment into the
        // container, so adding another here would stack a duplicate; in that case
        // prudentialFragment stays null.
        if (getSupportFragmentManager().findFragmentById(ViewIds.fragment) == null) {
            prudentialFragment = new PrudentialFragment();

            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(ViewIds.fragment, prudentialFragment, null);
            fragmentTransaction.commit();
        }
    }
}
