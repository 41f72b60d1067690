package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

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
import org.robolectric.shadows.ShadowDialog;

import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** Cash-out to a linked VIETBANK (or MB) account from ActivityCashinCashoutDetail, then its OTP screen (ActivityCashoutOtpConfirm). */
@RunWith(RobolectricTestRunner.class)
public class ActivityCashoutOtpConfirmTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        server.table("bankAccounts").add(JsonParser.parseString("{id:7002,walletId:9001,bankId:3,cardNumber:'9704330012345678',"
                + "accountName:'NGUYEN VAN AN',status:3,bankBalance:1000000}").getAsJsonObject());
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() {
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private long balance(String table, int row, String field) {
        JsonObject o = server.table(table).get(row);
        return o.get(field).getAsLong();
    }

    /** The cash-out start screen: a wallet without identity is asked to identify before it may link a bank. */
    @Test
    public void cashOutStartAsksAnUnidentifiedWalletToIdentifyFirst() throws Exception {
        ActivityCashOutBegin start = Robolectric.buildActivity(ActivityCashOutBegin.class,
                new Intent(app, ActivityCashOutBegin.class)).setup().get();
        start.continueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(start).getNextStartedActivity());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, "định danh tài khoản", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    /** The cash-out screen hands the source picked on the home tab (CASH_OUT_TYPE) to the detail, whose balance check reads it as cashoutType. */
    @Test
    public void cashOutScreenOpensADetailThatChecksTheWalletBalance() throws Exception {
        SessionManager2.getInstance(app).setKycStatus(1);   // an identified wallet
        ActivityCashOut cashOut = Robolectric.buildActivity(ActivityCashOut.class,
                new Intent(app, ActivityCashOut.class).putExtra("CASH_OUT_TYPE", "WALLET")).setup().get();
        WalletSession.await(() -> cashOut.walletBankCustom);
        cashOut.amountInput.setText("300000");
        cashOut.continueButton.performClick();
        Intent next = WalletSession.await(() -> shadowOf(cashOut).getNextStartedActivity());
        ActivityCashinCashoutDetail detail = Robolectric.buildActivity(ActivityCashinCashoutDetail.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, detail.bannerNoPay.getVisibility());   // 1,500,000 in the wallet covers 300,000
    }

    @Test
    public void cashOutDebitsWalletOnlyWithTheRightOtp() throws Exception {
        cashOut("VIETBANK");
    }

    @Test
    public void mbCashOutWaitsForItsOtp() throws Exception {   // other banks: transaction/cashOutWithOtp, whose reply names the otpId
        cashOut("MB");
    }

    private void cashOut(String bankCode) throws Exception {
        WalletBankCustom bank = new WalletBankCustom();   // the linked account as the bank list gives it
        bank.setId(7002);
        bank.setBankId(3);
        bank.setCode(bankCode);
        bank.setCardNumber("9704330012345678");
        bank.setAccountName("NGUYEN VAN AN");
        bank.setWalletId(9001);
        bank.setStatus(3);
        Intent intent = new Intent(app, ActivityCashinCashoutDetail.class)   // as ActivityCashOut starts it
                .putExtra("paymentType", "CASHOUT").putExtra("bankType", "BANKCONNECTED")
                .putExtra("sumAmount", 300000).putExtra("walletBankConnected", bank);
        ActivityCashinCashoutDetail detail = Robolectric.buildActivity(ActivityCashinCashoutDetail.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        detail.menuCash.button.performClick();
        Intent next = WalletSession.await(() -> shadowOf(detail).getNextStartedActivity());
        assertEquals(ActivityCashoutOtpConfirm.class.getName(), next.getComponent().getClassName());
        assertEquals(1500000, balance("users", 0, "availableBalance"));

        ActivityCashoutOtpConfirm otp = Robolectric.buildActivity(ActivityCashoutOtpConfirm.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String code = server.otp("0912345678");
        assertNotNull(code);
        otp.otpInput.setText("000000".equals(code) ? "111111" : "000000");
        otp.continueButton.performClick();
        WalletSession.await(() -> otp.loadingDialog.isShowing() ? null : Boolean.TRUE);   // the server has answered
        assertEquals(1500000, balance("users", 0, "availableBalance"));

        otp.otpInput.setText(code);
        otp.continueButton.performClick();
        WalletSession.await(() -> balance("users", 0, "availableBalance") != 1500000 ? Boolean.TRUE : null);
        assertEquals(1200000, balance("users", 0, "availableBalance"));
        assertEquals(1300000, balance("bankAccounts", 1, "bankBalance"));
    }
}
