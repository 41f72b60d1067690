/*
 * Hosts the electricity bill flow in one fragment container and decides on first creation which
 * screen to show. When the launching intent carries a "data" bundle, it opens ElectricBillFragment
 * with that bundle; otherwise it opens EvnStepOneFragment with all intent extras. The FROM_SUCCESS
 * flag read from the intent steers back navigation. The REMIND_OBJECT reminder is available
 * through getNotificationRemind until clearRemindObject drops it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;

import androidx.fragment.app.FragmentTransaction;

import app.electric.payment.step.ElectricBillFragment;
import app.electric.ui.EvnStepOneFragment;
import app.util2.WalletUtils;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3EVNActivity extends BaseActivity {

    public EvnStepOneFragment evnFragment;
    public boolean fromSuccess;

    public NotificationRemind remindObject = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_evn);

        // If reading either extra fails, the exception is swallowed and fromSuccess stays false
        // while remindObject stays null.
        try {
            if (getIntent() != null) {
                fromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
                remindObject = (NotificationRemind) getIntent().getSerializableExtra("REMIND_OBJECT");
            }
        } catch (Exception e) {
            // No op
        }

        Fragment contentFragment = fragmentManager.findFragmentById(ViewIds.fragment);
        // After a configuration change the fragment manager has already restored the previous
        // fragment, so adding another here would put a second copy in the same container.
        boolean isRestoring = contentFragment != null;

        if (!isRestoring) {
            Bundle bundle = null;
            try {
                bundle = getIntent().getBundleExtra("data");
            } catch (Exception ex) {

            }
            final FragmentTransaction transaction;
            // Example: an intent holding a "data" bundle goes straight to ElectricBillFragment,
            // while a plain launch starts at step one.
            if (bundle != null) {
                 ElectricBillFragment evnView = new  ElectricBillFragment();
                evnView.setArguments(bundle);
                transaction = fragmentManager.beginTransaction();
                transaction.add(ViewIds.fragment, evnView, null);
            } else {
                evnFragment = new EvnStepOneFragment();
                evnFragment.setArguments(getIntent().getExtras());
                transaction = fragmentManager.beginTransaction();
                transaction.add(ViewIds.fragment, evnFragment, null);
            }

            transaction.commit();
        }
    }

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    public NotificationRemind getNotificationRemind() {
        return remindObject;
    }

    @Override
    public void restartRefreshTimer(int timerState) {
        Fragment contentFragment = fragmentManager.findFragmentById(ViewIds.fragment);

        // Refreshes only when step one is the fragment currently in the container; the timer call
        // does nothing on any other screen.
        if (contentFragment instanceof EvnStepOneFragment) {
            evnFragment.refreshElectricPage();
        }
    }

    public void clearRemindObject() {
        remindObject = null;
    }

    @Override
    public void onBackPressed() {
        // Fragment steps pushed onto the back stack are popped first; only at the root does
        // FROM_SUCCESS send the user home and close this activity instead of returning to the
        // previous one.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else if (fromSuccess) {
            WalletUtils.startHomeActivity(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
