package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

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

import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** Wallet-v3 jobs 36/37: the online-loan list shows the wallet's loans from the server, and its empty view when there are none. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLoanOnlineVnptTest {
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

    private ActivityLoanOnlineVnpt open() {
        return Robolectric.buildActivity(ActivityLoanOnlineVnpt.class).setup().get();
    }

    @Test
    public void listShowsTheWalletsLoansOrTheEmptyView() throws Exception {
        ActivityLoanOnlineVnpt empty = open();
        WalletSession.await(() -> empty.emptyView.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(null, empty.recyclerView.getAdapter());

        String walletId = SessionManager2.getInstance(app).getWalletId() + "";
        for (String id : new String[]{"L1", "L2"}) {
            JsonObject loan = new JsonObject();
            loan.addProperty("walletId", walletId);
            loan.addProperty("loanTransactionId", id);
            loan.addProperty("fullName", "Nguyen Van A");
            server.table("loans").add(loan);
        }
        JsonObject other = new JsonObject();
        other.addProperty("walletId", "999999");
        server.table("loans").add(other);
        ActivityLoanOnlineVnpt list = open();
        WalletSession.await(() -> list.recyclerView.getAdapter());
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, list.emptyView.getVisibility());
    }

    /** Job 37: a listed loan opens its detail; the SeaBank detail shows the server's debt, "pay all" brings the server's full quote, and with the OTP the wallet pays it. */
    @Test
    public void loanDetailQuoteAndRepaymentFromTheWallet() throws Exception {
        server.table("loans").add(com.google.gson.JsonParser.parseString("{\"walletId\":\"" + SessionManager2.getInstance(app).getWalletId()
                + "\",\"loanTransactionId\":\"LN77\",\"loanCaseId\":\"C77\",\"loanCaseStatus\":\"VAY_THANH_CONG\",\"totalLoanAmount\":20000000,"
                + "\"loanTerm\":12,\"contractNumber\":\"HD-2026-77\",\"originLoanAmount\":20000000,\"remainAmount\":1000000,\"interestAmount\":20000,"
                + "\"feeAmount\":10000,\"totalAmountRepaymentPeriod\":1900000,\"bankAccount\":\"0011223344\"}").getAsJsonObject());
        ActivityLoanOnlineVnpt list = open();
        androidx.recyclerview.widget.RecyclerView.Adapter rows = WalletSession.await(() -> list.recyclerView.getAdapter());
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = rows.createViewHolder(list.recyclerView, 0);
        rows.bindViewHolder(row, 0);
        row.itemView.performClick();
        ActivityLoanOnlineDetail detail = Robolectric.buildActivity(ActivityLoanOnlineDetail.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("LN77", detail.tvLoanId.getText().toString());
        detail.buttonDetail.performClick();

        ActivityLoanOnlineDetailSeaBank seaBank = Robolectric.buildActivity(ActivityLoanOnlineDetailSeaBank.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        WalletSession.await(() -> seaBank.loanInfo);
        assertEquals("HD-2026-77", seaBank.tvLoanContractId.getText().toString());
        assertEquals("1,000,000 đ", seaBank.tvDebt.getText().toString());
        seaBank.buttonPayAll.performClick();
        android.content.Intent quote = WalletSession.await(() -> shadowOf(seaBank).getNextStartedActivity());
        ActivityLoanOnlinePayment pay = Robolectric.buildActivity(ActivityLoanOnlinePayment.class, quote).setup().get();
        assertEquals("Trả toàn bộ", pay.paymentTypeText.getText().toString());
        assertEquals("1,000,000 đ", pay.originalAmountText.getText().toString());
        assertEquals("1,030,000 đ", pay.sumAmountText.getText().toString());

        pay.paymentButton.performClick();
        ActivityLoanOnlinePaymentSubmit submit = Robolectric.buildActivity(ActivityLoanOnlinePaymentSubmit.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        ((com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton) submit.findViewById(ViewIds.button_continue)).button.performClick();
        ActivityLoanOnlineCashOutConfirmOtp otp = Robolectric.buildActivity(ActivityLoanOnlineCashOutConfirmOtp.class,
                WalletSession.await(() -> shadowOf(submit).getNextStartedActivity())).setup().get();
        String code = server.otp("0912345678");
        otp.otpInput.setText("000000".equals(code) ? "111111" : "000000");
        otp.continueButton.performClick();
        WalletScreens.settle();
        assertEquals(1500000, server.table("users").get(0).get("availableBalance").getAsLong());   // wrong OTP: nothing paid
        otp.otpInput.setText(code);
        otp.continueButton.performClick();
        WalletSession.await(() -> server.table("users").get(0).get("availableBalance").getAsLong() == 470000 ? true : null);
        assertEquals(0, server.table("loans").get(0).get("remainAmount").getAsLong());
    }
}
