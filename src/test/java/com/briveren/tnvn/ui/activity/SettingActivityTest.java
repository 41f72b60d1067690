package com.briveren.tnvn.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.data.local.prefs.JsonUtils;
import app.dialog.AppSession;
import stub.egov.SignInServer;
import stub.host.HostServer;

/** Sign out and push notifications on/off from the Settings screen ("Khác"). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private HostServer host;
    private SignInServer egov;
    private SettingActivity settings;


    @Before
    public void setUp() throws Exception {
        AppHarness.start();
        host = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        egov = new SignInServer(HostTests.port(R.string.dorrinex_server_url)).start();
        egov.addUser(HostTests.PHONE, HostTests.PASSWORD, "Nguyễn Văn An", HostTests.PHONE);
        HostTests.signedIn(host);
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        host.stop();
        egov.stop();
    }

    @Test
    public void signOutEndsTheSessionOnServerAndDevice() throws Exception {
        String token = AppSession.loginToken;
        assertEquals(1, HostTests.host("gateway1/userInfo/getUserInfo2", token).getInt("status"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // clicks are debounced on uptime
        settings.rltDangXuat.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Dialog d : new java.util.ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (d.isShowing() && d.findViewById(R.id.dialogButtonOK) != null) d.findViewById(R.id.dialogButtonOK).performClick();
        }
        assertTrue(HostTests.await(() -> AppSession.loginToken.isEmpty() && settings.isFinishing()));
        assertEquals("", JsonUtils.getString("login_token", ""));
        assertEquals(-999, HostTests.host("gateway1/userInfo/getUserInfo2", token).getInt("status"));
    }

    @Test
    public void notificationSwitchIsStoredOnTheServer() throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        settings.switchThongBao.setChecked(false);
        assertTrue(HostTests.await(() -> "0".equals(HostServerUser.field(host, "notification"))));
        assertTrue(HostTests.await(() -> !JsonUtils.getBoolean("setting_notify_key" + AppSession.deviceId, true)));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        settings.switchThongBao.setChecked(true);
        assertTrue(HostTests.await(() -> "1".equals(HostServerUser.field(host, "notification"))));
    }

    @Test
    public void aToggleWithinTheFirstHalfSecondIsNotSent() throws Exception {
        settings.switchThongBao.setChecked(false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("1", HostServerUser.field(host, "notification"));
    }

    static final class HostServerUser {
        static String field(HostServer host, String name) {
            return host.table("users").get(0).get(name).getAsString();
        }
    }
}
