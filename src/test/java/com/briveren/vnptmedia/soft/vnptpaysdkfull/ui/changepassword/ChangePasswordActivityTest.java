package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.session.SessionManager2;
import app.ui.changepassword.PasswordChangeFragment;
import app.ui.changepassword.PasswordEntryFragment;
import stub.wallet.WalletServer;

/** Change the password (current one checked first, new one must differ) on the server. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    private static final String NEW = "Moi56789";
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

    private String serverPassword() {
        return server.table("users").get(0).get("passwordSha256").getAsString();
    }

    @Test
    public void passwordChangesAfterCurrentOneIsConfirmed() throws Exception {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PasswordEntryFragment entry = screen.changePasswordFragment;
        entry.passwordInput.setText("Sai00000");
        entry.continueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, entry.errorText.getVisibility());
        assertEquals(1, screen.getSupportFragmentManager().getFragments().size());

        entry.passwordInput.setText(WalletSession.PASSWORD);
        entry.continueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        PasswordChangeFragment change = (PasswordChangeFragment) shown.get(shown.size() - 1);
        String before = serverPassword();
        change.passwordInput.setText(WalletSession.PASSWORD);
        change.continueButton.performClick();
        change.passwordInput.setText(NEW);
        change.continueButton.performClick();
        WalletSession.await(() -> before.equals(serverPassword()) ? null : Boolean.TRUE);
        assertEquals("04", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        assertEquals("00", WalletSession.login(app, "0912345678", NEW).errorCode);
        assertFalse(before.equals(serverPassword()));
    }
}
