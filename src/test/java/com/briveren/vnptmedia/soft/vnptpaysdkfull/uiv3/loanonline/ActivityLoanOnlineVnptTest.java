package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
import app.util2.AppConstants;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** The online-loan list shows the wallet's loans from the server, and its empty view when there are none. */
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
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(2, list.recyclerView.getChildCount()); // the rows are laid out (the layout's list manager)
        assertEquals(View.GONE, list.emptyView.getVisibility());
    }

    /** A listed loan opens its detail; the SeaBank detail shows the server's debt, "pay all" brings the server's full quote, with the OTP the wallet pays it and with the bank's OTP the debt is paid off. */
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
        // the wallet pays; the bank sends its OTP for the repayment, and with it takes the amount off the debt
        ActivityLoanOnlineCashOutConfirmBankOtp bankOtp = Robolectric.buildActivity(ActivityLoanOnlineCashOutConfirmBankOtp.class,
                WalletSession.await(() -> shadowOf(otp).getNextStartedActivity())).setup().get();
        assertEquals(470000, server.table("users").get(0).get("availableBalance").getAsLong());
        assertEquals(1000000, server.table("loans").get(0).get("remainAmount").getAsLong());
        bankOtp.otpInput.setText(server.otp("0912345678"));
        bankOtp.continueButton.performClick();
        android.content.Intent result = WalletSession.await(() -> shadowOf(bankOtp).getNextStartedActivity());
        assertEquals(ActivityLoanOnlineRepaymentResult.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("repaymentResult", false));
        assertEquals(0, server.table("loans").get(0).get("remainAmount").getAsLong());
    }

    /** The wallet's balance has fallen below the quote when the repayment is sent: the server's refusal shows in the dialog. */
    @Test
    public void repaymentRefusedShowsTheServersMessage() throws Exception {
        server.table("loans").add(com.google.gson.JsonParser.parseString("{\"walletId\":\"" + SessionManager2.getInstance(app).getWalletId()
                + "\",\"loanTransactionId\":\"LN78\",\"loanCaseId\":\"C78\",\"loanCaseStatus\":\"VAY_THANH_CONG\",\"contractNumber\":\"HD-2026-78\","
                + "\"remainAmount\":1000000,\"interestAmount\":20000,\"feeAmount\":10000,\"bankAccount\":\"0011223344\"}").getAsJsonObject());
        ActivityLoanOnlineVnpt list = open();
        androidx.recyclerview.widget.RecyclerView.Adapter rows = WalletSession.await(() -> list.recyclerView.getAdapter());
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = rows.createViewHolder(list.recyclerView, 0);
        rows.bindViewHolder(row, 0);
        row.itemView.performClick();
        ActivityLoanOnlineDetail detail = Robolectric.buildActivity(ActivityLoanOnlineDetail.class, shadowOf(list).getNextStartedActivity()).setup().get();
        detail.buttonDetail.performClick();
        ActivityLoanOnlineDetailSeaBank seaBank = Robolectric.buildActivity(ActivityLoanOnlineDetailSeaBank.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        WalletSession.await(() -> seaBank.loanInfo);
        seaBank.buttonPayAll.performClick();
        ActivityLoanOnlinePayment pay = Robolectric.buildActivity(ActivityLoanOnlinePayment.class, WalletSession.await(() -> shadowOf(seaBank).getNextStartedActivity())).setup().get();
        pay.paymentButton.performClick();
        ActivityLoanOnlinePaymentSubmit submit = Robolectric.buildActivity(ActivityLoanOnlinePaymentSubmit.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        server.table("users").get(0).addProperty("availableBalance", 500000);   // spent meanwhile: below the 1,030,000 quoted
        org.robolectric.shadows.ShadowDialog.reset();
        ((com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton) submit.findViewById(ViewIds.button_continue)).button.performClick();
        String mapped = AppConstants.mainResponseMessages.get("06");
        String refusal = mapped == null || mapped.isEmpty() ? "Số dư ví không đủ." : mapped;
        WalletSession.await(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
                if (d.isShowing() && WalletScreens.text(d.getWindow().getDecorView()).contains(refusal)) return Boolean.TRUE;
            return null;
        });
        assertEquals(null, shadowOf(submit).getNextStartedActivity());
    }

    /**
     * For a verified account (the server's customer profile) the wallet tab's ALL_SERVICE grid item leads through LOAN_ONLINE
     * to SeaBank and on to the loans; the application steps (amounts, the linked SeaBank account, reference phones checked by the
     * server) go to createLoan, which holds the loan until the wallet OTP comes back, then keeps it; the bank's OTP then confirms it. Nothing in the app opens step one
     * or joins step two to step four: the test opens them, and hands step four what step two got plus the signed-in profile.
     */
    @Test
    public void loanApplicationFromTheGridThroughTheWalletOtp() throws Exception {
        server.table("users").get(0).addProperty("customerInfoId", 3301);
        server.table("banks").add(com.google.gson.JsonParser.parseString("{\"id\":\"9\",\"code\":\"SEABANK\",\"name\":\"SeABank\"}").getAsJsonObject());
        server.table("bankAccounts").add(com.google.gson.JsonParser.parseString("{\"id\":7009,\"walletId\":9001,\"bankId\":9,"
                + "\"cardNumber\":\"000012345678\",\"accountName\":\"NGUYEN VAN AN\",\"status\":3,\"bankBalance\":0}").getAsJsonObject());
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig loanService =
                new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig("Vay online", 0, "LOAN_ONLINE");
        loanService.subGroupId = 2;
        loanService.subGroupName = "Tài chính";
        loanService.positionInSdk = 1;
        WalletScreens.fetchServices(server, app, loanService);
        try {
            com.briveren.tnvn.MainActivity main = Robolectric.buildActivity(com.briveren.tnvn.MainActivity.class).create().get();
            com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3 home = new com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment.FragmentHomeUIV3();
            android.os.Bundle args = new android.os.Bundle();
            args.putBoolean("allowScroll", true);
            args.putBoolean("loadUserVisible", false);
            home.setArguments(args);
            home.setUserVisibleHint(false);
            main.getSupportFragmentManager().beginTransaction().add(home, "wallet").commitNow();
            shadowOf(main).clearNextStartedActivities();
            home.openService(new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig("", 0, "ALL_SERVICE"));
            com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity all = Robolectric.buildActivity(
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.home.customize.AllServiceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            for (com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem item : all.allHomeItems) if ("LOAN_ONLINE".equals(item.getServiceCode())) all.onServiceSelected(item);
            ActivityLoanOnlineSeabank seabank = Robolectric.buildActivity(ActivityLoanOnlineSeabank.class, shadowOf(all).getNextStartedActivity()).setup().get();
            seabank.serviceList.getAdapter().getView(0, null, seabank.serviceList).findViewById(ViewIds.itemLayout).performClick();
            assertEquals(ActivityLoanOnlineVnpt.class.getName(), shadowOf(seabank).getNextStartedActivity().getComponent().getClassName());
        } finally {
            WalletScreens.clearServices(app);
            AppConstants.selectedBusDate = "";
            AppConstants.sessionToken = "";
        }

        ActivityLoanOnlineRegisterStepOne one = Robolectric.buildActivity(ActivityLoanOnlineRegisterStepOne.class).setup().get();
        one.loanAmountInput.setContentText("10000000");
        one.continueButton.performClick();
        ActivityLoanOnlineRegisterStepPlus plus = Robolectric.buildActivity(ActivityLoanOnlineRegisterStepPlus.class, shadowOf(one).getNextStartedActivity()).setup().get();
        WalletSession.await(() -> "000012345678".equals(plus.bankAccountView.getText().toString()) ? true : null);
        plus.continueButton.performClick();
        android.content.Intent stepTwo = shadowOf(plus).getNextStartedActivity();
        assertEquals(ActivityLoanOnlineRegisterStepTwo.class.getName(), stepTwo.getComponent().getClassName());
        com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.LoanDataInfo data =
                (com.briveren.vnptmedia.soft.vnptpaysdkfull.model.loan.LoanDataInfo) stepTwo.getSerializableExtra("loanDataInfo");
        assertEquals(10000000, data.getLoanAmount());
        assertEquals(12, data.getMountAmount());
        SessionManager2 session = SessionManager2.getInstance(app);
        data.setPhoneNumber(session.getPhone());
        data.setFullName(session.getUsername());
        data.setIdNumber(session.getIdNumber());
        data.setIdNumberType(session.getIdNumberType() == null ? "" : session.getIdNumberType());
        data.setBirthDay(session.getDob());

        android.content.Intent toFour = new android.content.Intent(app, ActivityLoanOnlineRegisterStepFour.class).putExtra("loanDataInfo", data);
        ActivityLoanOnlineRegisterStepFour four = Robolectric.buildActivity(ActivityLoanOnlineRegisterStepFour.class, toFour).setup().get();
        four.receivePhone1.setText("0987654321");
        four.receivePhone2.setText("0911111111");
        four.receivePhone3.setText("0987654321");   // twice the same number: the server's check fails, createLoan refuses it
        four.continueButton.performClick();
        ActivityLoanOnlineConfirm refused = Robolectric.buildActivity(ActivityLoanOnlineConfirm.class,
                WalletSession.await(() -> shadowOf(four).getNextStartedActivity())).setup().get();
        refused.continueButton.performClick();
        acceptConsent();
        android.content.Intent result = WalletSession.await(() -> shadowOf(refused).getNextStartedActivity());
        assertEquals(ActivityLoanOnlineResult.class.getName(), result.getComponent().getClassName());
        assertEquals(null, server.otp("0912345678"));

        four.receivePhone3.setText("0922222222");
        four.continueButton.performClick();
        ActivityLoanOnlineConfirm confirm = Robolectric.buildActivity(ActivityLoanOnlineConfirm.class,
                WalletSession.await(() -> shadowOf(four).getNextStartedActivity())).setup().get();
        confirm.continueButton.performClick();
        acceptConsent();
        ActivityLoanOnlineWalletConfirmOtp otp = Robolectric.buildActivity(ActivityLoanOnlineWalletConfirmOtp.class,
                WalletSession.await(() -> shadowOf(confirm).getNextStartedActivity())).setup().get();
        assertEquals(0, server.table("loans").size());
        String code = server.otp("0912345678");
        otp.otpInput.setText("000000".equals(code) ? "111111" : "000000");
        otp.continueButton.performClick();
        // the refusal shows (its reply is no AsyncTask: settling the tasks does not wait for it, and a late wrong OTP
        // reached the server after the right one, found its OTP used up and opened the failure screen)
        String wrong = AppConstants.mainResponseMessages.get("05");
        WalletSession.await(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
                if (d.isShowing() && WalletScreens.text(d.getWindow().getDecorView()).contains(wrong)) return Boolean.TRUE;
            return null;
        });
        assertEquals(0, server.table("loans").size());   // wrong OTP: nothing kept
        otp.otpInput.setText(code);
        otp.continueButton.performClick();
        android.content.Intent bank = WalletSession.await(() -> shadowOf(otp).getNextStartedActivity());
        assertEquals(ActivityLoanOnlineConfirmBank.class.getName(), bank.getComponent().getClassName());
        com.google.gson.JsonObject loan = server.table("loans").get(0);
        assertEquals("9001", loan.get("walletId").getAsString());
        assertEquals(10000000, loan.get("totalLoanAmount").getAsLong());
        assertEquals(12, loan.get("loanTerm").getAsLong());
        assertEquals("000012345678", loan.get("bankAccount").getAsString());
        assertEquals("CHO_DUYET", loan.get("loanCaseStatus").getAsString());
        ActivityLoanOnlineConfirmBank terms = Robolectric.buildActivity(ActivityLoanOnlineConfirmBank.class, bank).setup().get();
        assertEquals(loan.get("loanCaseId").getAsString(), terms.loanResponseData.getLoanCaseId());
        terms.continueButton.performClick();   // the bank sends its OTP; with it the bank takes the application in
        ActivityLoanOnlineBankConfirmOtp bankOtp = Robolectric.buildActivity(ActivityLoanOnlineBankConfirmOtp.class,
                WalletSession.await(() -> shadowOf(terms).getNextStartedActivity())).setup().get();
        String bankCode = server.otp("0912345678");
        bankOtp.otpInput.setText("000000".equals(bankCode) ? "111111" : "000000");
        bankOtp.continueButton.performClick();
        WalletScreens.settle();
        assertEquals("CHO_DUYET", loan.get("loanCaseStatus").getAsString());   // wrong OTP: unchanged
        assertFalse(WalletSession.await(() -> shadowOf(bankOtp).getNextStartedActivity()).getBooleanExtra("loanResult", true));
        bankOtp.otpInput.setText(bankCode);
        bankOtp.continueButton.performClick();
        WalletSession.await(() -> "DA_DINH_DANH".equals(loan.get("loanCaseStatus").getAsString()) ? true : null);
        assertTrue(WalletSession.await(() -> shadowOf(bankOtp).getNextStartedActivity()).getBooleanExtra("loanResult", false));
    }
    /** The bank OTP screen opens the SMS consent that Play services (holding its send permission) broadcasts, and no other sender's. */
    @Test
    public void bankOtpOpensTheSmsConsentOnlyFromPlayServices() throws Exception {
        ActivityLoanOnlineBankConfirmOtp bankOtp = Robolectric.buildActivity(ActivityLoanOnlineBankConfirmOtp.class).setup().get();
        android.content.Intent retrieved = new android.content.Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", com.google.android.gms.common.api.Status.RESULT_SUCCESS)
                .putExtra("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT", new android.content.Intent(app, ActivityLoanOnlineResult.class));
        app.sendBroadcast(retrieved);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(bankOtp).getNextStartedActivityForResult());
        shadowOf(app).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND");
        app.sendBroadcast(retrieved);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(293, shadowOf(bankOtp).getNextStartedActivityForResult().requestCode);
    }

    /** The confirm screen first shows the bank's terms; its button sends the application. */
    private static void acceptConsent() {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(ViewIds.button_positive).performClick();
    }
}
