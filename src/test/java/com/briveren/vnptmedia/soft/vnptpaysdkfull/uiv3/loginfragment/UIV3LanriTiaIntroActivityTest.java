package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.lanritia.ui.PasswordFragment;
import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** Link the signed-in wallet to the SDK from the home tab's link card: the password goes to user/linkSDK, which sends an OTP and opens the OTP step. */
@RunWith(RobolectricTestRunner.class)
public class UIV3LanriTiaIntroActivityTest {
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
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void linkAsksForOtpOnlyWithTheRightPassword() throws Exception {
        SessionManager2 session = SessionManager2.getInstance(app);
        Intent intent = new Intent(app, UIV3LanriTiaIntroActivity.class);   // as FragmentHomeUIV3's link card starts it when signed in
        intent.putExtra("phoneNumber", session.getPhone());
        intent.putExtra("password", session.getPassword());
        intent.putExtra("action", "link_sdk_action");
        UIV3LanriTiaIntroActivity screen = Robolectric.buildActivity(UIV3LanriTiaIntroActivity.class, intent).setup().get();
        PasswordFragment form = (PasswordFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment);

        form.passwordInput.getEditText().setText("Wrong@999");
        form.continueButton.performClick();
        WalletSession.await(() -> form.wrongPassWarning.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(null, server.otp("0912345678"));

        form.passwordInput.getEditText().setText(WalletSession.PASSWORD);
        form.continueButton.performClick();
        WalletSession.await(() -> screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof app.login.password.OtpInputFragment ? true : null);
        assertNotNull(server.otp("0912345678"));
    }
}
