/*
 * Hosts the home screen fragment and copies the launch intent flags into its arguments on first
 * creation. A local broadcast receiver is built in onCreate, registered in onResume and
 * unregistered in onPause, so broadcasts reach it only while the activity is in the foreground. On
 * a "pushNotification" broadcast it logs the message and may refresh the wallet balance. Intents
 * delivered through onNewIntent can also trigger a refresh, and helpers log banner and service
 * clicks as analytics events.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import app.common.log.Logger;
import app.home.ui.HomeFragment2;
import app.util2.NotificationUtils2;

import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * Activity chủ, chứa fragment trang chủ.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Set in onCreate, either to the fragment created there or to the one restored by the
     * fragment manager after recreation.
     */
    public Fragment homeFragment;
    /**
     * Listens for both "registrationComplete" and "pushNotification" actions, but acts only on the
     * latter.
     */
    public BroadcastReceiver pushReceiver;

    // Cờ nhận từ intent, chuyển tiếp cho fragment trang chủ
    public boolean needRefreshMoney;
    public boolean fromReminds;
    public boolean fromPromotions = false;
    public String stepCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.home_activity);

        // Any exception while reading extras is ignored, which leaves every field not yet read at
        // its default: false, and "" for stepCode.
        try {
            if (getIntent() != null) {
                fromPromotions = getIntent().getBooleanExtra("FROM_PROMOTIONS", false);
                if (fromPromotions) {
                    // getStringExtra returns null when the extra is absent, so stepCode can become
                    // null here and is then stored as null in the fragment bundle.
                    stepCode = getIntent().getStringExtra("STEP_CODE");
                }
                needRefreshMoney = getIntent().getBooleanExtra("NEED_REFRESH_MONEY", false);
                fromReminds = getIntent().getBooleanExtra("FROM_REMINDS", false);
            }
        } catch (Exception ignored) {
        }

        // Reusing the restored fragment keeps homeFragment valid for the receiver and onNewIntent
        // after the activity is recreated.
        homeFragment = getSupportFragmentManager().findFragmentById(ViewIds.fragment);
        boolean isFragmentNull = homeFragment == null;
        if (isFragmentNull) {
            homeFragment = new HomeFragment2();
            Bundle bundle = new Bundle();
            bundle.putBoolean("FROM_PROMOTIONS", fromPromotions);
            bundle.putString("STEP_CODE", stepCode);
            bundle.putBoolean("NEED_REFRESH_MONEY", needRefreshMoney);
            bundle.putBoolean("FROM_REMINDS", fromReminds);
            if (getIntent() != null) {
                boolean isSignup = getIntent().getBooleanExtra("isSignup", false);
                boolean sessionTimeOut = getIntent().getBooleanExtra("sessionTimeOut", false);
                bundle.putBoolean("isSignup", isSignup);
                bundle.putBoolean("sessionTimeOut", sessionTimeOut);
            }
            // These arguments are read only at creation. Later changes to the fields, for example
            // by clearRemindsFlag or clearPromotionState, do not reach the fragment through them.
            homeFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(ViewIds.fragment, homeFragment, null);
            transaction.commit();
        }

        pushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Khi có push notification → ghi log + refresh balance nếu cần
                if (intent.getAction() != null && intent.getAction().equals("pushNotification")) {
                    String message = intent.getStringExtra("message");
                    Logger.log("HomeActivity", Logger.LogCategory.UI, " Push notification: " + message);
                    NotificationUtils2 notificationUtils = NotificationUtils2.getInstance();
                    getApplicationContext();
                    notificationUtils.onInit();
                    // The refresh flag comes from the broadcast itself, independent of the
                    // needRefreshMoney field.
                    boolean needRefresh = intent.getBooleanExtra("NEED_REFRESH_MONEY", false);
                    if (needRefresh) {
                        try {
                            // Refreshes only while the home fragment is visible.
                            // Exceptions from the refresh are swallowed.
                            if (homeFragment instanceof HomeFragment2 && homeFragment.isVisible()) {
                                ((HomeFragment2) homeFragment).fetchWalletBalance();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        };
    }

    // ================================================================
    //  Analytics helper
    // ================================================================
    public void trackBannerClick(String bannerCode, String contentUrl) {
        try {
            Bundle b = new Bundle();
            // Null values become "", so the event always carries both parameters.
            // trackServiceClick does not do this and passes nulls through.
            b.putString("bannerCode", bannerCode != null ? bannerCode : "");
            b.putString("contentUrl", contentUrl != null ? contentUrl : "");
            // Exceptions from building or logging the event are swallowed, so an analytics failure
            // never reaches the caller.
            firebaseAnalytics.logEvent("banner_click", b);
        } catch (Exception ignored) {
        }
    }

    public void trackServiceClick(String svcCode, String svcName) {
        try {
            Bundle b = new Bundle();
            b.putString("serviceCode", svcCode);
            b.putString("serviceName", svcName);
            firebaseAnalytics.logEvent("home_service_click", b);
        } catch (Exception ignored) {
        }
    }

    public void clearRemindsFlag() {
        fromReminds = false;
    }

    public void clearPromotionState() {
        fromPromotions = false;
        stepCode = "";
    }

    @Override
    public void onBackPressed() {
        // Thoát luôn không hỏi
        finishAffinity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was already unregistered in onPause. LocalBroadcastManager ignores
        // unregistering a receiver it does not hold, so this call does nothing in that case.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // setIntent is not called, so getIntent still returns the original launch intent and
            // only this field reflects the new one. The refresh runs only when the fragment is a
            // visible HomeFragment2 and the flag is true.
            needRefreshMoney = intent.getBooleanExtra("NEED_REFRESH_MONEY", false);
            if (homeFragment instanceof HomeFragment2 && homeFragment.isVisible() && needRefreshMoney) {
                ((HomeFragment2) homeFragment).fetchWalletBalance();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same receiver is registered twice, with one action each. LocalBroadcastManager keeps
        // both filters for it, and the single unregister call in onPause removes both.
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver,
            new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver,
            new IntentFilter("pushNotification"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
    }
}
