package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** Cash-in: from a linked account (MB, VIETCOMBANK) on ActivityCashinCashoutDetail, then its OTP screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCashinCashoutDetailTest {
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

    private long balance() {
        return server.table("users").get(0).get("availableBalance").getAsLong();
    }

    @Test
    public void cashInFromLinkedBankCreditsWalletAfterOtp() throws Exception {
        cashIn(server.table("bankAccounts").get(0), "MB");
    }

    /** A VIETCOMBANK account's OTP step names the partner transaction that the first step gave. */
    @Test
    public void cashInFromVietcombank() throws Exception {
        JsonObject account = JsonParser.parseString("{\"id\":7002,\"walletId\":9001,\"bankId\":1,\"cardNumber\":\"0011000123456\",\"accountName\":\"NGUYEN VAN AN\","
                + "\"status\":3,\"bankBalance\":20000000}").getAsJsonObject();
        server.table("bankAccounts").add(account);
        cashIn(account, "VIETCOMBANK");
    }

    private void cashIn(JsonObject account, String bankCode) throws Exception {
        WalletBankCustom bank = new WalletBankCustom();   // the linked account as the bank list gives it
        bank.setId(account.get("id").getAsLong());
        bank.setBankId(account.get("bankId").getAsLong());
        bank.setCode(bankCode);
        bank.setCardNumber(account.get("cardNumber").getAsString());
        bank.setAccountName("NGUYEN VAN AN");
        bank.setWalletId(9001);
        bank.setStatus(3);
        Intent intent = new Intent(app, ActivityCashinCashoutDetail.class)   // as ActivityCashIn starts it
                .putExtra("paymentType", "CASHIN").putExtra("bankType", "BANKCONNECTED").putExtra("cashinType", "WALLET")
                .putExtra("sumAmount", 500000).putExtra("walletBankConnected", bank);
        ActivityCashinCashoutDetail detail = Robolectric.buildActivity(ActivityCashinCashoutDetail.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        detail.menuCash.button.performClick();
        Intent next = WalletSession.await(() -> shadowOf(detail).getNextStartedActivity());
        assertEquals(ActivityCashinOtpConfirm.class.getName(), next.getComponent().getClassName());
        assertEquals(1500000, balance());

        ActivityCashinOtpConfirm otp = Robolectric.buildActivity(ActivityCashinOtpConfirm.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String code = server.otp("0912345678");
        assertNotNull(code);
        otp.otpInput.setText(code);
        otp.continueButton.performClick();
        WalletSession.await(() -> balance() != 1500000 ? Boolean.TRUE : null);
        assertEquals(2000000, balance());
        assertEquals(19500000, account.get("bankBalance").getAsLong());
        Intent result = WalletSession.await(() -> shadowOf(otp).getNextStartedActivity());   // the result screen
        assertEquals(true, result.getBooleanExtra("paymentResult", false));
        assertEquals("2000000", SessionManager2.getInstance(app).getBalance());   // what the next payment's balance check reads
    }
}
