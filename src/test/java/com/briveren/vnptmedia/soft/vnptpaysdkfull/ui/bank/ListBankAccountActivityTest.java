package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.session.SessionManager2;
import app.util2.AppConstants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.GiftCard;
import app.wallet.api.WalletBankCustomService;
import stub.wallet.WalletServer;

/** Unlink the linked bank from its account screen (confirm, then the bank's OTP); nothing is removed before the OTP. */
@RunWith(RobolectricTestRunner.class)
public class ListBankAccountActivityTest {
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
        AppConstants.giftCards = null;
        SessionManager2.getInstance(app).storage.remove("first_time_connect");
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void unlinkRemovesTheAccountOnlyAfterOtp() throws Exception {
        // the linked account as the bank list (WalletBankListFragment2) loads it and hands it to this screen
        WalletBankCustom linked = new WalletBankCustomService().listBankAccountsFull(9001, 0L, "", 3).getListWalletBankAccount().get(0);
        Intent open = new Intent(app, ListBankAccountActivity.class).putExtra("action", "CONNECTBANK").putExtra("listBankAccount", linked)
                .putExtra("isFromListBank", true);
        ListBankAccountActivity activity = Robolectric.buildActivity(ListBankAccountActivity.class, open).setup().get();
        WalletScreens.settle();
        assertEquals("Liên kết ngân hàng khác", activity.otherBankButton.getText().toString());   // the button says what it does (the code names it only during a payment)
        activity.otherBankButton.performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Đồng Ý");
        Intent otpScreen = WalletSession.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(ConfirmOtpConnectBankActivity.class.getName() + "|REMOVE", otpScreen.getComponent().getClassName() + "|" + otpScreen.getStringExtra("type"));
        assertEquals(1, server.table("bankAccounts").size());
        ConfirmOtpConnectBankActivity otp = Robolectric.buildActivity(ConfirmOtpConnectBankActivity.class, otpScreen).setup().get();
        otp.pinEntry.setText(server.otp("0912345678"));
        WalletSession.await(() -> server.table("bankAccounts").isEmpty() ? Boolean.TRUE : null);
    }

    @Test
    public void giftCongratulationAfterLinkingIsShownOnce() throws Exception {
        AppConstants.giftCards = new java.util.ArrayList<>(java.util.Arrays.asList(new GiftCard(1), new GiftCard(2)));   // two new gifts
        WalletBankCustom linked = new WalletBankCustomService().listBankAccountsFull(9001, 0L, "", 3).getListWalletBankAccount().get(0);
        Intent open = new Intent(app, ListBankAccountActivity.class).putExtra("action", "CONNECTBANK").putExtra("listBankAccount", linked)
                .putExtra("isConnected", true);
        Robolectric.buildActivity(ListBankAccountActivity.class, open).setup();
        assertEquals(1, congratulations());
        Robolectric.buildActivity(ListBankAccountActivity.class, open).setup();
        assertEquals(1, congratulations());   // the next visit does not show it again
    }

    private static long congratulations() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.getWindow() != null && has(d.getWindow().getDecorView(), "gift code congratulation")).count();
    }

    private static boolean has(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (has(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static boolean tap(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v.performClick();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (tap(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
