package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cashout.CashOutFragment;
import app.cashout.CashOutFragment2;
import app.cashout.CashOutOtpFragment;
import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** Cash-out to the linked bank through the screens (amount, confirm, OTP); the form's balance and minimum rules. */
@RunWith(RobolectricTestRunner.class)
public class CashOutActivityTest {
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

    private <T extends Fragment> T shown(CashOutActivity activity, Class<T> type) throws Exception {
        return WalletSession.await(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
            return type.isInstance(f) && f.getView() != null ? type.cast(f) : null;
        });
    }

    @Test
    public void cashOutMovesMoneyToTheBankOnlyAfterOtp() throws Exception {
        CashOutActivity activity = Robolectric.buildActivity(CashOutActivity.class).setup().get();
        CashOutFragment2 form = shown(activity, CashOutFragment2.class);
        WalletSession.await(() -> form.walletBank);
        form.amountInput.setText("5000");
        form.continueButton.performClick();
        assertTrue(form.invalidAmountText.getText().toString().startsWith("Mức rút tối thiểu là "));
        form.amountInput.setText("3000000");
        form.continueButton.performClick();
        assertEquals("Số tiền trong ví điện tử không đủ để thực hiện giao dịch", form.invalidAmountText.getText().toString());

        long before = balance();
        form.amountInput.setText("400000");
        form.continueButton.performClick();
        CashOutFragment confirm = shown(activity, CashOutFragment.class);
        confirm.getView().findViewById(ViewIds.continue_button).performClick();
        CashOutOtpFragment otp = shown(activity, CashOutOtpFragment.class);
        assertEquals(before, balance());
        otp.pinEntry.setText(server.otp("0912345678"));
        WalletSession.await(() -> balance() != before ? Boolean.TRUE : null);
        assertEquals(before - 400000, balance());
        assertEquals(20000000 + 400000, server.table("bankAccounts").get(0).get("bankBalance").getAsLong());
    }

    private long balance() {
        return server.table("users").get(0).get("availableBalance").getAsLong();
    }
}
