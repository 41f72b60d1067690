package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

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
import stub.wallet.WalletServer;

/** Edit personal info (wallet tab PROFILE): a new e-mail is stored and must be verified again (an OTP is sent for it). */
@RunWith(RobolectricTestRunner.class)
public class UIV3ActivityEditProfileTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() {
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void newEmailIsSavedOnServerAndInSession() throws Exception {
        UIV3ActivityEditProfile screen = Robolectric.buildActivity(UIV3ActivityEditProfile.class,
                new Intent(app, UIV3ActivityEditProfile.class)).setup().get();
        JsonObject user = server.table("users").get(0);
        screen.emailInput.setText("sai-email");
        screen.confirmButton.performClick();
        assertEquals("an.nguyen@mail.test", user.get("email").getAsString());
        screen.emailInput.setText("an.moi@mail.test");
        screen.confirmButton.performClick();
        WalletSession.await(() -> "an.moi@mail.test".equals(SessionManager2.getInstance(app).getEmail()) ? Boolean.TRUE : null);
        assertEquals("an.moi@mail.test", user.get("email").getAsString());
        assertEquals(0, user.get("verifyEmailStatus").getAsInt());
        assertEquals("001098012345", user.get("idNumber").getAsString());
        // the screen then asks for the new address's check: an OTP is sent for it, and the wallet session goes on
        WalletSession.await(() -> server.otp("0912345678"));
        WalletScreens.settle();
        assertTrue(SessionManager2.getInstance(app).isLoggedIn());
    }
}
