package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** Change password (security settings -> current -> new -> confirm): the server then takes only the new password. */
@RunWith(RobolectricTestRunner.class)
public class UIV3ChangePassCurrentPassTest {
    private static final String NEW = "Moi@56789";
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
    public void currentNewConfirmChangesServerPassword() throws Exception {
        // reached from the security settings (opened as ActivityHome opens it): its change-password row
        UIV3SettingActivity settings = Robolectric.buildActivity(UIV3SettingActivity.class, new Intent(app, UIV3SettingActivity.class)).setup().get();
        WalletScreens.settle();
        settings.changePassContainer.performClick();
        Intent toCurrent = shadowOf(settings).getNextStartedActivity();
        assertEquals(UIV3ChangePassCurrentPass.class.getName(), toCurrent.getComponent().getClassName());
        UIV3ChangePassCurrentPass current = Robolectric.buildActivity(UIV3ChangePassCurrentPass.class, toCurrent).setup().get();
        current.passwordInput.setText("Sai@0000");
        current.continueButton.performClick();
        assertNull(shadowOf(current).getNextStartedActivity());
        current.passwordInput.setText(WalletSession.PASSWORD);
        current.continueButton.performClick();
        Intent toNew = shadowOf(current).getNextStartedActivity();

        UIV3SettingNewPasswordActivity newPass = Robolectric.buildActivity(UIV3SettingNewPasswordActivity.class, toNew).setup().get();
        newPass.passwordInput.setText(NEW);
        newPass.continueButton.performClick();
        Intent toConfirm = shadowOf(newPass).getNextStartedActivity();
        assertEquals(UIV3SettingPasswordConfirm.class.getName(), toConfirm.getComponent().getClassName());

        UIV3SettingPasswordConfirm confirm = Robolectric.buildActivity(UIV3SettingPasswordConfirm.class, toConfirm).setup().get();
        confirm.passwordInput.setText(NEW);
        confirm.continueButton.performClick();
        // the app keeps the new password once the server's reply has landed (the server changes its own before it replies)
        WalletSession.await(() -> NEW.equals(SessionManager2.getInstance(app).getPassword()) ? Boolean.TRUE : null);
        assertEquals("00", WalletSession.login(app, "0912345678", NEW).errorCode);
    }
}
