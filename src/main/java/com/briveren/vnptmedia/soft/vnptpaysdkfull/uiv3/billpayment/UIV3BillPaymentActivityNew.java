/*
 * Shows InquireResultFragment when the launch intent carries a "data" bundle and the container is
 * empty, and PaymentTabsFragment otherwise. The choice is committed once; after recreation the
 * restored fragment is kept and nothing is added. FROM_SUCCESS and AUTOPAY from the intent go into
 * the tabs screen's arguments, and a NotificationRemind under REMIND_OBJECT is kept for
 * getRemindObject. Neither fragment is put on the back stack, so back finishes normally or opens
 * the home screen depending on FROM_SUCCESS. Refresh requests reach the tabs screen's second tab
 * only while it is shown.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.billing.inquire.InquireResultFragment;
import app.billing.inquire.PaymentTabsFragment;
import app.util.AppHelper;
import app.util2.WalletUtils;
import app.common.dialog.loading.LoadingDialog;

import app.res2.LayoutRes;
import app.res2.ViewIds;

public class UIV3BillPaymentActivityNew extends BaseActivity {

    public Map<Integer, List<RemindItem>> remindMap;
    public Bundle bundleArgs;
    /**
     * Null until created in onCreate, or until restartRefreshTimer picks up a restored tabs
     * screen; it stays null on the result-screen path.
     */
    public PaymentTabsFragment fragment;

    public boolean fromSuccess;
    public boolean fromRemind;
    public NotificationRemind remindObject;

    @Override
    public boolean shouldHideStatusBar() {
        return true;
    }

    public NotificationRemind getRemindObject() {
        return remindObject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_evn);
        new LoadingDialog(this);
        remindMap = new HashMap<>();
        remindMap.put(0, new ArrayList<>());
        remindMap.put(1, new ArrayList<>());

        Intent i = getIntent();
        bundleArgs = new Bundle();
        try {
            if (getIntent() != null) {
                fromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
            }
        } catch (Exception exx) {
        }
        try {
            // Stored ahead of the AUTOPAY read, whose unboxing throws when the extra is missing,
            // so FROM_SUCCESS survives that failure.
            bundleArgs.putBoolean("FROM_SUCCESS", fromSuccess);
            boolean um = (boolean) i.getExtras().getSerializable("AUTOPAY");
            bundleArgs.putBoolean("AUTOPAY", um);
        } catch (Exception exx) {
            AppHelper.logExceptionMessage(exx, AppHelper.newBuilderFromString("===="), "exxx");
        }
        try {
            if (getIntent() != null) {
                fromRemind = getIntent().getBooleanExtra("FROM_REMIND", false);
            }
        } catch (Exception exx) {
        }
        try {
            if (getIntent() != null) {
                if (getIntent().getExtras() != null) {
                    // A value of another type fails the cast and is swallowed, leaving
                    // remindObject null.
                    remindObject = (NotificationRemind) getIntent().getExtras().getSerializable("REMIND_OBJECT");
                }
            }
        } catch (Exception exx) {
        }


        Bundle bundleFragment = null;
        try {
            // The bundle is later passed to the result screen unchanged, so that screen gets
            // neither FROM_SUCCESS nor AUTOPAY.
            bundleFragment = getIntent().getBundleExtra("data");
        } catch (Exception exx) {

        }
        FragmentTransaction ft;
        // The "data" bundle takes precedence only while no fragment is in the container yet.
        if (bundleFragment != null && fragmentManager.findFragmentById(ViewIds.fragment) == null) {
            ft = fragmentManager.beginTransaction();
            Fragment resultFragment = new InquireResultFragment();
            resultFragment.setArguments(bundleFragment);
            ft.add(ViewIds.fragment, resultFragment, null);
        } else {
            Fragment fragment = fragmentManager.findFragmentById(ViewIds.fragment);

            boolean fragmentPopped = fragment != null;

            // only add a fragment when none is shown yet
            if (!fragmentPopped) {

                this.fragment = new PaymentTabsFragment();
                this.fragment.setArguments(bundleArgs);
                ft = fragmentManager.beginTransaction();
                ft.add(ViewIds.fragment, this.fragment, null);
            } else {
                // Returning here skips the commit, because no transaction was begun on this path
                // and the restored fragment already fills the container.
                return;
            }
        }

        ft.commit();
    }


    @Override
    public void onBackPressed() {
        // Without FROM_SUCCESS, back behaves normally. With it and no pushed entry, home opens
        // and this activity finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0 || !fromSuccess) {
            super.onBackPressed();
        } else {
            WalletUtils.startHomeActivity(this);
            this.finish();
        }
    }

    @Override
    public void restartRefreshTimer(int delayTime) {
        // Any failure during the refresh is swallowed, so a refresh request never reaches the
        // caller as an exception.
        try {
            // The lookup runs on each call because the shown fragment can differ from
            // this.fragment, for example the result screen or a fragment restored after
            // recreation.
            if (fragmentManager.findFragmentById(ViewIds.fragment) instanceof PaymentTabsFragment) {
                if (this.fragment == null) {
                    // Caches the restored tabs screen so later calls reuse it without another
                    // cast.
                    this.fragment = (PaymentTabsFragment) fragmentManager.findFragmentById(ViewIds.fragment);
                }
                this.fragment.refreshSecondTab();
            }
        } catch (Exception exx) {
            //do nothing
        }
    }

    public void clearRemindObject() {
        // Later getRemindObject calls return null; nothing else in this activity reacts to the
        // change.
        remindObject = null;
    }
}
