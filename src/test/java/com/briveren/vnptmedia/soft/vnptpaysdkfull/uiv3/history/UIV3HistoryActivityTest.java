package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.res2.AppResources;
import app.res2.ViewIds;
import app.session.SessionManager2;
import app.transaction.history.HistoryFragment;
import stub.wallet.WalletServer;

/** The history screen that the wallet tab's TRANSACTION_HISTORY tile ("Lịch sử") opens lists the server's transactions. */
@RunWith(RobolectricTestRunner.class)
public class UIV3HistoryActivityTest {
    private WalletServer server;
    private Application app;
    private com.briveren.tnvn.WalletScreens.Tab tab;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        if (tab != null) tab.close();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private HistoryFragment open() throws Exception {
        return open(new Intent(app, UIV3HistoryActivity.class));
    }

    private HistoryFragment open(Intent intent) throws Exception {
        assertEquals(UIV3HistoryActivity.class.getName(), intent.getComponent().getClassName());
        UIV3HistoryActivity screen = Robolectric.buildActivity(UIV3HistoryActivity.class, intent).setup().get();
        return WalletSession.await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments())
                if (f instanceof HistoryFragment) return (HistoryFragment) f;
            return null;
        });
    }

    @Test
    public void listsTheServersTransactions() throws Exception {
        JsonObject t = server.table("transactions").get(1).deepCopy();
        t.addProperty("id", "100777");
        t.addProperty("transactionId", "100777");
        t.addProperty("description", "Trả tiền sách");
        t.addProperty("time", System.currentTimeMillis() - 60000);
        server.table("transactions").add(t);
        tab = com.briveren.tnvn.WalletScreens.openTab();   // the wallet tab's "Lịch sử" tile
        HistoryFragment history = open(tab.tapService("Lịch sử"));
        WalletSession.await(() -> history.filteredTransactions);
        List<String> shown = new ArrayList<>();
        for (TransactionHistory h : history.filteredTransactions) shown.add(h.getTransactionId() + " " + h.getDescription());
        assertTrue(shown.toString(), shown.contains("100777 Trả tiền sách"));
        assertTrue(history.historyList.getAdapter().getItemCount() > 0);

        // rule: a session the server no longer knows ends the app's session, with the expiry dialog, and lists nothing
        server.stop();
        server = WalletSession.startServer();
        ShadowDialog.reset();
        HistoryFragment again = open();
        WalletSession.await(() -> SessionManager2.getInstance(app).isLoggedIn() ? null : true);
        assertFalse(SessionManager2.getInstance(app).isLoggedIn());
        assertTrue(ShadowDialog.getLatestDialog() != null && again.filteredTransactions == null);
    }

    /** History detail: a transfer I sent opens its detail with the server's amount, and "transfer again" looks the receiver up and refills the transfer. */
    @Test
    public void sentTransferDetailAndTransferAgain() throws Exception {
        UIV3HistoryActivityDetail screen = openDetail("100002");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        app.transaction.history.HistoryDetailFragment shown = (app.transaction.history.HistoryDetailFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
        assertTrue(com.briveren.tnvn.WalletScreens.text(shown.getView()).contains("200,000"));
        shown.continueButton.performClick();
        Intent again = WalletSession.await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer.ActivityMoneyTransferNew.class.getName(), again.getComponent().getClassName());
        assertEquals("200000|Tiền ăn trưa", again.getStringExtra("amount") + "|" + again.getStringExtra("CONTENT_AGAIN"));
        assertTrue(again.getStringExtra("UIV3_CHOSE_CONTACT").contains("0987654321"));
    }

    /** A transfer made now is listed beside this month's seeded ones under an id of its own (new ids had repeated seeded ones: a row twice). */
    @Test
    public void newTransferHasAnIdOfItsOwn() throws Exception {
        thisMonth(server);
        com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction t = new com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Transaction();
        t.setSendWalletId(9001);   // as WalletTransferFragment and OtpFragment send it
        t.setAccount("0987654321");
        t.setAmount(150000);
        t.setType("TRANSFER");
        app.wallet.api.WalletService service = new app.wallet.api.WalletService();
        t.setOtpTransferId(service.transferWithOtp(t).getOtpId());
        t.setOtpValue(server.otp("0912345678"));
        assertEquals("00", service.transferWithOtp(t).getErrorCode());
        HistoryFragment history = open();
        List<String> ids = ids(WalletSession.await(() -> history.filteredTransactions));
        assertEquals(ids.toString(), 3, new java.util.HashSet<>(ids).size());
    }

    /** History filter: unticking "transfer" on the filter screen hides the transfer and keeps the cash-in. */
    @Test
    public void filterHidesUntickedTransfers() throws Exception {
        thisMonth(server);
        HistoryFragment history = open();
        List<TransactionHistory> before = WalletSession.await(() -> history.filteredTransactions);
        assertTrue(ids(before).toString(), ids(before).contains("100002") && ids(before).contains("100001"));
        history.getView().findViewById(AppResources.ViewIds.ivFilter).performClick();
        Intent ask = shadowOf(history.getActivity()).getNextStartedActivity();
        UIV3ActivityFilterHistory filter = Robolectric.buildActivity(UIV3ActivityFilterHistory.class, ask).setup().get();
        filter.findViewById(ViewIds.rlTransfer).performClick();
        filter.findViewById(ViewIds.btnApply).performClick();
        assertTrue(filter.isFinishing());
        history.filteredTransactions = null;
        shadowOf(history.getActivity()).receiveResult(ask, android.app.Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        List<String> after = ids(WalletSession.await(() -> history.filteredTransactions));
        assertTrue(after.toString(), after.contains("100001") && !after.contains("100002"));
    }

    /** History statistics: the month's cash-in and sent transfer from the server are summed into their categories. */
    @Test
    public void statisticsSumTheMonthsTransactions() throws Exception {
        thisMonth(server);
        UIV3HistoryActivity host = Robolectric.buildActivity(UIV3HistoryActivity.class, new Intent(app, UIV3HistoryActivity.class)).setup().get();
        app.transaction.history.HistoryStatisticsFragment stats = new app.transaction.history.HistoryStatisticsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, stats).commitNow();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String cashIn = WalletSession.await(() -> stats.cashInText.getText().toString().contains("000,000") ? stats.cashInText.getText().toString() : null);
        WalletSession.await(() -> stats.loadingDialog == null || !stats.loadingDialog.isShowing() ? true : null);
        assertEquals("+1,000,000 đ|-200,000 đ|+1,000,000 Đ|-200,000 Đ", cashIn + "|" + stats.transferText.getText()
                + "|" + stats.inMoneyText.getText() + "|" + stats.outMoneyText.getText());
    }

    /** History statistics: last month, picked on the time sheet, stays picked when the user comes back from the breakdown screen and opens the sheet again. */
    @Test
    public void statisticsKeepThePickedMonthAfterTheBreakdown() throws Exception {
        org.robolectric.android.controller.ActivityController<UIV3HistoryActivity> screen = Robolectric.buildActivity(UIV3HistoryActivity.class, new Intent(app, UIV3HistoryActivity.class)).setup();
        UIV3HistoryActivity host = screen.get();
        app.transaction.history.HistoryStatisticsFragment stats = new app.transaction.history.HistoryStatisticsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, stats).commitNow();
        com.briveren.tnvn.WalletScreens.settle();
        stats.getView().findViewById(ViewIds.llTime).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        app.transaction.history.TimeFilterBottomSheet sheet = (app.transaction.history.TimeFilterBottomSheet) stats.getChildFragmentManager().findFragmentByTag("Filter Time");
        sheet.optionTwo.performClick();   // last month
        sheet.continueButton.performClick();
        com.briveren.tnvn.WalletScreens.settle();
        java.util.Calendar last = java.util.Calendar.getInstance();
        last.add(java.util.Calendar.MONTH, -1);
        int month = last.get(java.util.Calendar.MONTH) + 1;
        String picked = "Tháng " + (month < 10 ? "0" + month : "" + month) + " Năm " + last.get(java.util.Calendar.YEAR);
        assertEquals(picked, stats.timeLabel.getText().toString());

        stats.getView().findViewById(ViewIds.llOutMoneyTitle).performClick();
        assertEquals(picked, shadowOf(host).getNextStartedActivity().getStringExtra("TIME_TITLE"));
        screen.pause().stop().restart().start().resume();   // back from the breakdown screen
        com.briveren.tnvn.WalletScreens.settle();
        assertEquals(picked + "|" + new java.text.SimpleDateFormat("yyyyMM").format(last.getTime()), stats.timeLabel.getText() + "|" + stats.fromTime.substring(0, 6));
        stats.getView().findViewById(ViewIds.llTime).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        app.transaction.history.TimeFilterBottomSheet again = (app.transaction.history.TimeFilterBottomSheet) stats.getChildFragmentManager().findFragmentByTag("Filter Time");
        assertTrue(again != sheet && again.selectedIndex == 2 && again.continueButton.isEnabled());
    }

    /** A payment with a fee: its detail screen shows the paid total (amount + fee - promotion), and the bare amount on its own row. */
    @Test
    public void paymentDetailShowsTheTotalWithItsFee() throws Exception {
        thisMonth(server);
        JsonObject t = server.table("transactions").get(1).deepCopy();
        t.addProperty("id", "100901");
        t.addProperty("transactionId", "100901");
        t.addProperty("type", "PAYMENT");
        t.addProperty("detail", "3#0#Viettel#0912345678#WALLET#Ví#1100#0#50000#100901");
        server.table("transactions").add(t);
        UIV3HistoryActivityDetail screen = openDetail("100901");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View shown = screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment).getView();
        assertEquals("51,100đ|50,000đ", ((android.widget.TextView) shown.findViewById(ViewIds.tvSumAmount)).getText() + "|"
                + ((android.widget.TextView) shown.findViewById(ViewIds.tvAmount)).getText());
    }

    /** A transfer from an internal account whose description ("name#account#message") has every part empty opens its detail. */
    @Test
    public void internalAccountTransferWithEmptyDescriptionParts() throws Exception {
        thisMonth(server);
        JsonObject t = server.table("transactions").get(1).deepCopy();
        t.addProperty("id", "100902");
        t.addProperty("transactionId", "100902");
        t.addProperty("type", "TRANSFER_FROM_INTERNAL_ACCOUNT");
        t.addProperty("description", "##");
        server.table("transactions").add(t);
        UIV3HistoryActivityDetail screen = openDetail("100902");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(com.briveren.tnvn.WalletScreens.text(screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment).getView()).contains("200,000"));
    }

    /** Moves the seeded cash-in and transfer into the current month (the default range). */
    private static void thisMonth(WalletServer server) {
        long now = System.currentTimeMillis() - 60000;
        for (int i = 0; i < 2; i++) {
            JsonObject t = server.table("transactions").get(i);
            t.addProperty("time", now);
            t.addProperty("createDate", new java.text.SimpleDateFormat("HH:mm:ss dd/MM/yyyy").format(new java.util.Date(now)));
        }
    }

    private static List<String> ids(List<TransactionHistory> list) {
        List<String> out = new ArrayList<>();
        for (TransactionHistory h : list) out.add(h.getTransactionId());
        return out;
    }
    /** The detail screen that a tap on the history list's row of this transaction opens. */
    private UIV3HistoryActivityDetail openDetail(String id) throws Exception {
        HistoryFragment history = open();
        WalletSession.await(() -> history.filteredTransactions);
        androidx.recyclerview.widget.RecyclerView.Adapter sections = history.historyList.getAdapter();
        int section = -1, row = -1;
        for (int i = 0; i < sections.getItemCount() && row < 0; i++) {
            java.util.List<TransactionHistory> items = ((app.transaction.history.HistorySectionAdapter) sections).sections.get(i).second;
            for (int j = 0; j < items.size(); j++) if (id.equals(items.get(j).getTransactionId())) { section = i; row = j; }
        }
        history.historyList.scrollToPosition(section);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView.ViewHolder sh = history.historyList.findViewHolderForAdapterPosition(section);   // the section the list shows
        androidx.recyclerview.widget.RecyclerView inner = ((app.transaction.history.HistorySectionAdapter.SectionViewHolder) sh).recyclerView;
        inner.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent detail = shadowOf(history.getActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(UIV3HistoryActivityDetail.class, detail).setup().get();
    }

    /**
     * Cancel of a counter cash-out: a cash-out still waiting at the counter shows its cancel button in its detail;
     * the cancel screen sends the counter code, and only the right code cancels it on the server and puts the money back.
     */
    @Test
    public void waitingCounterCashOutCancelledWithItsCode() throws Exception {
        long now = System.currentTimeMillis() - 60000;
        JsonObject t = server.table("transactions").get(1).deepCopy();
        for (String[] kv : new String[][]{{"id", "100900"}, {"transactionId", "100900"}, {"type", "CASH_OUT_CASH"}, {"amount", "300000"},
                {"finalAmount", "300000"}, {"amountWithFee", "300000"}, {"description", "Rút tiền tại quầy"}, {"transactionStatus", "-2"},
                {"receiveWalletId", ""}, {"detail", ""}, {"cashOutCashCode", "482913"},
                {"createDate", new java.text.SimpleDateFormat("HH:mm:ss dd/MM/yyyy").format(new java.util.Date(now))}})
            t.addProperty(kv[0], kv[1]);
        t.addProperty("time", now);
        server.table("transactions").add(t);
        UIV3HistoryActivityDetail screen = openDetail("100900");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        app.transaction.history.CashOutDetailFragment shown = (app.transaction.history.CashOutDetailFragment) screen.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
        assertEquals(android.view.View.VISIBLE, shown.continueButton.getVisibility());
        shown.continueButton.performClick();
        ActivityCashOutRemoveRequest cancel = Robolectric.buildActivity(ActivityCashOutRemoveRequest.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("100900", cancel.transactionId);
        cancel.otpInput.setText("111111");
        cancel.continueButton.performClick();
        com.briveren.tnvn.WalletScreens.settle();
        assertEquals("-2", t.get("transactionStatus").getAsString());   // wrong code: still waiting
        cancel.otpInput.setText("482913");
        cancel.continueButton.performClick();
        WalletSession.await(() -> "-1".equals(t.get("transactionStatus").getAsString()) ? true : null);
        assertEquals(1800000, server.table("users").get(0).get("availableBalance").getAsLong());
    }
}
