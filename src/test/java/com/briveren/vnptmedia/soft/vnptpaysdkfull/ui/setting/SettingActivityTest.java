package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionManager2;
import app.wallet.payment.sdk.core.ui.setting.MainSettingFragment;
import stub.wallet.WalletServer;

/** The security settings screen sets up the wallet's OTP limit on the server, changes it from the list and switches it off. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        SessionManager2.getInstance(app).setOtpSettingIdKey("");
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void otpLimitIsCreatedChangedAndSwitchedOff() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        MainSettingFragment settings = activity.settingFragment;
        JsonObject limit = WalletSession.await(() -> server.table("otpSettings").isEmpty() ? null : server.table("otpSettings").get(0));
        WalletScreens.settle();
        assertEquals("9001|300000", limit.get("walletId").getAsString() + "|" + limit.get("limitAmount").getAsString());
        assertEquals(limit.get("id").getAsString(), SessionManager2.getInstance(app).getOtpSettingIdKey());

        settings.limitSpinner.setSelection(1);   // 500.000đ
        shadowOf(Looper.getMainLooper()).idle();
        WalletSession.await(() -> "500000".equals(limit.get("limitAmount").getAsString()) ? Boolean.TRUE : null);
        WalletScreens.settle();

        settings.otpSwitch.setChecked(false);
        WalletSession.await(() -> "0".equals(limit.get("limitAmount").getAsString()) ? Boolean.TRUE : null);
        assertEquals(1, server.table("otpSettings").size());
    }
}
