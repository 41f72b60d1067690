/*
 * Hosts a BuyCardFragment in the profile main layout and passes it the phone number that came in
 * the launching intent under "myvnpt_phone". onCreate adds the fragment only when the container is
 * empty. Back presses unwind the fragment back stack before falling back to the default behaviour.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard;

import android.os.Bundle;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import buycard.ui.BuyCardFragment;

import androidx.fragment.app.FragmentTransaction;

import app.res2.LayoutRes;
import app.res2.ViewIds;

import vn.fenbeno.utils.HidingUtil;

public class UIV3BuyCardActivity extends BaseActivity {
    /**
     * Assigned only when a new fragment is created, so it stays null when the activity is
     * recreated with a restored fragment.
     */
    public BuyCardFragment buyCardFragment;
    public String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(8192);
        setContentView(LayoutRes.profile_activity_main);

        phone = getIntent().getStringExtra("myvnpt_phone");
        // After recreation the fragment manager restores the earlier fragment, so adding again
        // would put a second copy in the same container.
        if (getSupportFragmentManager().findFragmentById(ViewIds.fragment) == null) {
            buyCardFragment = new BuyCardFragment();
            Bundle args = new Bundle();
            args.putString("myvnpt_phone", phone);
            buyCardFragment.setArguments(args);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(ViewIds.fragment, buyCardFragment, null);
            fragmentTransaction.commit();
        }
        HidingUtil keyClass = new HidingUtil();
        String keyHide = keyClass.getSecretKeyPayment();
        // Only report whether the key is available; never write the key itself to the log
        Log.e("DEVLOG", keyHide != null ? "Payment key loaded" : "Payment key missing");
    }

    @Override
    public void onBackPressed() {
        // Pops one entry per press, and only an empty stack lets the default handling close the
        // activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
