package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.WalletSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionManager2;
import app.util2.WalletUtils;
import stub.wallet.WalletServer;

/** Sign in with the password (SignInSignUpInputPhone -> ActivityInputPassword); a wrong one is refused. */
@RunWith(RobolectricTestRunner.class)
public class ActivityInputPasswordTest {
    private WalletServer server;
    private Application app;
    private Class<?> home;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        home = WalletUtils.homeActivity;
        WalletUtils.homeActivity = MainActivity.class; // as the launcher screen sets it before any wallet screen opens
        server = WalletSession.startServer();
    }

    @After
    public void tearDown() {
        SessionManager2.getInstance(app).clearSession();
        server.stop();
        WalletUtils.homeActivity = home;
    }

    @Test
    public void wrongPasswordIsRefusedRightOneSignsIn() throws Exception {
        Intent intent = new Intent(app, ActivityInputPassword.class).putExtra("phoneNumber", "0912345678");
        ActivityInputPassword screen = Robolectric.buildActivity(ActivityInputPassword.class, intent).setup().get();
        screen.passwordInput.setText("Sai@12345");
        screen.continueButton.performClick();
        WalletSession.await(() -> screen.wrongPassText.getVisibility() == View.VISIBLE ? Boolean.TRUE : null);
        assertTrue(!SessionManager2.getInstance(app).isLoggedIn());

        screen.passwordInput.setText(WalletSession.PASSWORD);
        screen.continueButton.performClick();
        WalletSession.await(() -> screen.isFinishing() ? Boolean.TRUE : null);
        assertEquals("0912345678", SessionManager2.getInstance(app).getPhone());
        assertTrue(SessionManager2.getInstance(app).isLoggedIn());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
