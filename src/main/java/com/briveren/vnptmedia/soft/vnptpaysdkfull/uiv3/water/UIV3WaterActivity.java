/*
 * Hosts the water-bill payment flow in one fragment container. onCreate copies the launch extras
 * into public fields. It then adds a WaterPaymentStepTwoFragment when a "data" bundle is present,
 * and a WaterStepFragment otherwise. Fragments read the company and the reminder through the
 * getters, and fromSuccess decides what back does once the back stack is empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

import androidx.fragment.app.FragmentTransaction;

import app.electric.payment.WaterPaymentStepTwoFragment;
import app.electric.payment.WaterStepFragment;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.util2.WalletUtils;

public class UIV3WaterActivity extends BaseActivity {

    /**
     * Set only when onCreate adds a new WaterStepFragment. After recreation, or on the step-two
     * path, it stays null, and restartRefreshTimer looks the fragment up in the container rather
     * than using this field.
     */
    public WaterStepFragment waterFragment;

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    /**
     * Comes from the REMIND_OBJECT extra and keeps that value until clearNotificationRemind sets
     * it to null.
     */
    public NotificationRemind notificationRemind;

    public NotificationRemind getNotificationRemind() {
        return notificationRemind;
    }

    @Override
    public void restartRefreshTimer(int timerValue) {
        // The restart is forwarded only when fragmentManager.findFragmentById(ViewIds.fragment) returns a
        // WaterStepFragment. timerValue is not used.
        Fragment current = fragmentManager.findFragmentById(ViewIds.fragment);
        if (current instanceof WaterStepFragment) ((WaterStepFragment) current).refreshSecondTab();
    }

    public WaterCompany waterCompany;
    public boolean fromSuccess;

    public WaterCompany getWaterCompany() {
        return waterCompany;
    }

    public void clearNotificationRemind() {
        notificationRemind = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(app.res2.LayoutRes.activity_evn);
        // Any exception here is swallowed, such as a ClassCastException from an extra of another
        // type; fields read before the failure keep their values and the rest stay null or false.
        try {
            if (getIntent() != null) {
                fromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
                waterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
                notificationRemind = (NotificationRemind) getIntent().getSerializableExtra("REMIND_OBJECT");
            }
        } catch (Exception ignored) {
        }
        // After recreation the fragment manager has already restored the previous fragment into
        // this container, so adding again would stack a second copy on top.
        if (!(fragmentManager.findFragmentById(ViewIds.fragment) != null)) { // chi add khi lan dau tien create
            Bundle bundle = null;
            try {
                bundle = getIntent().getBundleExtra("data");
            } catch (Exception ignored) {
            }
            // A "data" bundle goes straight to step two with that bundle as its arguments;
            // otherwise step one receives every launch extra.
            if (bundle != null) {
                WaterPaymentStepTwoFragment waterPaymentStepTwoFragment = new WaterPaymentStepTwoFragment();
                waterPaymentStepTwoFragment.setArguments(bundle);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Neither fragment is added to the back stack, so the one added here is the root
                // that onBackPressed sees at a count of zero.
                transaction.add(ViewIds.fragment, waterPaymentStepTwoFragment, null);
                transaction.commit();
            }else {
                waterFragment = new WaterStepFragment();
                waterFragment.setArguments(getIntent().getExtras());
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(ViewIds.fragment, waterFragment, null);
                transaction.commit();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only the superclass runs. The new intent's extras are not read and getIntent still
        // returns the launch intent, so fromSuccess, waterCompany and notificationRemind keep
        // their first values.
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // When fragmentManager.getBackStackEntryCount() is positive, back goes to fragmentManager.popBackStack() and
        // fromSuccess is ignored. At zero, a launch with FROM_SUCCESS true opens the home activity
        // and finishes this one instead of running the default back handling.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            if (fromSuccess) {
                WalletUtils.startHomeActivity(this);
                finish();
                return;
            }
            super.onBackPressed();
        }
    }
}
