package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cashin.ui.CashInFragment;
import app.cashin.ui.CashInFragment2;
import app.cashin.ui.CashInOtpFragment;
import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** Cash-in from the linked bank through the screens (form, confirm, bank OTP); the form's amount limits. */
@RunWith(RobolectricTestRunner.class)
public class CashInActivityTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        server.table("banks").get(1).addProperty("otpLength", 8);   // MB's own OTP has 8 digits (as the OTP screen expects)
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void linkedBankCashInCreditsWalletOnlyAfterOtp() throws Exception {
        CashInActivity activity = Robolectric.buildActivity(CashInActivity.class).setup().get();
        CashInFragment2 form = WalletSession.await(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
            return f instanceof CashInFragment2 && ((CashInFragment2) f).hasConnectedBank ? (CashInFragment2) f : null;
        });
        assertEquals("MB", form.tvBankConnectedName.getText().toString());
        form.amountInput.setText("5000");
        form.continueButton.performClick();
        assertTrue(form.invalidAmount.getText().toString().startsWith("Mức nạp tối thiểu là "));

        long before = balance();
        form.amountInput.setText("500000");
        form.continueButton.performClick();
        CashInFragment confirm = WalletSession.await(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
            return f instanceof CashInFragment ? (CashInFragment) f : null;
        });
        confirm.continueButton.performClick();
        CashInOtpFragment otp = WalletSession.await(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
            return f instanceof CashInOtpFragment && f.getView() != null ? (CashInOtpFragment) f : null;
        });
        assertEquals(before, balance());
        otp.pinEntry.setText(server.otp("0912345678"));
        WalletSession.await(() -> balance() != before ? Boolean.TRUE : null);
        assertEquals(before + 500000, balance());
        assertEquals(20000000 - 500000, server.table("bankAccounts").get(0).get("bankBalance").getAsLong());
    }

    /** A second tap on the confirm screen's button while its request is still out sends no second cash-in. */
    @Test
    public void secondTapWhileTheRequestRunsSendsNoSecondCashIn() throws Exception {
        CashInActivity activity = Robolectric.buildActivity(CashInActivity.class).setup().get();
        CashInFragment2 form = WalletSession.await(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
            return f instanceof CashInFragment2 && ((CashInFragment2) f).hasConnectedBank ? (CashInFragment2) f : null;
        });
        form.amountInput.setText("500000");
        form.continueButton.performClick();
        CashInFragment confirm = WalletSession.await(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
            return f instanceof CashInFragment && f.getView() != null ? (CashInFragment) f : null;
        });
        int screens = activity.getSupportFragmentManager().getBackStackEntryCount();
        synchronized (server) { // the server answers no request until both taps are made
            HostTests.tap(WalletScreens.fingerSized(confirm.continueButton));
            HostTests.tap(WalletScreens.fingerSized(confirm.continueButton));
        }
        WalletSession.await(() -> activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment) instanceof CashInOtpFragment ? Boolean.TRUE : null);
        WalletScreens.settle();
        assertEquals(screens + 1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    private long balance() {
        return server.table("users").get(0).get("availableBalance").getAsLong();
    }
}
