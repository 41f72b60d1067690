/*
 * Hosts one of two greenhouse screens in a single fragment slot. When the launching intent carries
 * a "data" bundle, it shows a GreenHouseSelectionView built from that bundle; otherwise it shows a
 * GreenhouseInquireFragment built from all the intent extras. Refresh-timer restarts reach only an
 * inquire fragment. The back button pops fragment back-stack entries before finishing the
 * activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.greenhouse;

import android.content.Intent;
import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.greenhouse.inquire.GreenhouseInquireFragment;
import app.greenhouse.inquire.GreenHouseSelectionView;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3GreenHouseActivity extends BaseActivity {
    public GreenhouseInquireFragment greenHouseFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_evn);

        // After a configuration change the fragment manager restores the previous fragment into
        // this slot, so a new fragment is added only on first creation. Without this check a
        // second fragment would be stacked on top of the restored one.
        if (getSupportFragmentManager().findFragmentById(ViewIds.fragment) == null) {
            Bundle data = null;
            try{
                // Reading the extra is wrapped so that a failure leaves data null, and the code
                // falls through to the inquire screen.
                data = getIntent().getBundleExtra("data");
            }catch (Exception e){
            }
            if(data != null){
                GreenHouseSelectionView view = new GreenHouseSelectionView();
                view.setArguments(data);
                getSupportFragmentManager().beginTransaction().add(ViewIds.fragment, view, null)
                        .commit();
            }else{
                greenHouseFragment = new GreenhouseInquireFragment();
                greenHouseFragment.setArguments(getIntent().getExtras());
                getSupportFragmentManager().beginTransaction().add(ViewIds.fragment, greenHouseFragment, null)
                        .commit();
            }
        }
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    @Override
    public void restartRefreshTimer(int timeRefresh) {
        // When the selection view occupies the slot, there is no timer to reset and the call does
        // nothing.
        if (getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof GreenhouseInquireFragment) {
            ((GreenhouseInquireFragment) getSupportFragmentManager().findFragmentById(ViewIds.fragment)).reset();
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
