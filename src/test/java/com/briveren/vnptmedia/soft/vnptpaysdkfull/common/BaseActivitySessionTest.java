package com.briveren.vnptmedia.soft.vnptpaysdkfull.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.changepassword.ChangePasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionManager2;
import app.util2.AppConfig;
import stub.wallet.WalletServer;

/** A wallet screen coming back from the background logs out when the server's token has expired. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivitySessionTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
    }

    @After
    public void tearDown() {
        AppConfig.instance.backgrounded = false;
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private boolean loggedInAfterReturn(long sessionSeconds) throws Exception {
        server.table("config").get(0).addProperty("sessionSeconds", sessionSeconds);
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        assertTrue(SessionManager2.getInstance(app).isLoggedIn());
        AppConfig.instance.backgrounded = true;
        Robolectric.buildActivity(ChangePasswordActivity.class).setup();

        return SessionManager2.getInstance(app).isLoggedIn();
    }

    @Test
    public void expiredTokenEndsSessionLiveOneKeepsIt() throws Exception {
        assertTrue(loggedInAfterReturn(900));
        assertFalse(loggedInAfterReturn(-1));
    }
}
