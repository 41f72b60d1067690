package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.bus.BusSectionListView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.res2.ViewIds;
import app.session.SessionManager2;
import app.transaction.detail.TransactionHistoryFragment;
import app.transaction.detail.TransactionHistoryFragment2;
import stub.wallet.WalletServer;

/** The history screen lists the wallet's transactions of this month from the server, split into money in and out; an empty month says so. */
@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryActivityTest {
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
    public void monthOfTransactionsInAndOutAndAnEmptyMonth() throws Exception {
        JsonObject t = new JsonObject();   // a transfer received today from the other wallet
        for (String[] kv : new String[][]{{"id", "100777"}, {"transactionId", "100777"}, {"type", "TRANSFER"}, {"amount", "345000"}, {"fee", "0"},
                {"finalAmount", "345000"}, {"amountWithFee", "345000"}, {"description", "Trả tiền sách"}, {"transactionStatus", "0"},
                {"createDate", new SimpleDateFormat("HH:mm:ss dd/MM/yyyy").format(new Date())}, {"sendWalletId", "9002"}, {"receiveWalletId", "9001"},
                {"sentName", "Trần Thị Bình"}, {"receiveName", "Nguyễn Văn An"}}) t.addProperty(kv[0], kv[1]);
        t.addProperty("time", System.currentTimeMillis());
        server.table("transactions").add(t);

        TransactionHistoryActivity activity = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        WalletSession.await(() -> activity.getRecentItems().isEmpty() ? null : Boolean.TRUE);
        TransactionHistory got = null;
        for (TransactionHistory h : activity.getRecentItems()) if ("100777".equals(h.getTransactionId())) got = h;
        assertEquals("345000|Trả tiền sách", got.getAmount() + "|" + got.getDescription());
        assertEquals(1, activity.getItems().size() - activity.getFilteredItems().size());   // in: 2 (cash-in, this), out: 1 (seeded)
        String shown = WalletScreens.text(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("345,000đ") && shown.contains("Trả tiền sách"));
        String listed = WalletSession.await(() -> {   // the "all" tab lists each of the month's transactions once
            for (Fragment tab : activity.historyFragment.getChildFragmentManager().getFragments()) {
                if (tab.getClass() != TransactionHistoryFragment.class) continue;
                BusSectionListView list = ((TransactionHistoryFragment) tab).busListView;
                List<String> ids = new ArrayList<>();
                for (int i = 0; i < list.getCount(); i++) ids.add(((TransactionHistory) list.getItemAtPosition(i)).getTransactionId());
                Collections.sort(ids);
                return ids.isEmpty() ? null : ids.toString();
            }
            return null;
        });
        assertEquals("[100001, 100002, 100777]", listed);

        Intent month = new Intent().putExtra("fromTime", "20200101000000").putExtra("toTime", "20200131235959").putExtra("monthSelected", 0);
        activity.historyFragment.onActivityResult(1, Activity.RESULT_OK, month);
        WalletSession.await(() -> activity.historyFragment.noHistoryText.getText().length() > 0 ? Boolean.TRUE : null);
        assertTrue(activity.historyFragment.noHistoryText.getText().toString().contains("Không phát sinh giao dịch trong tháng 1/2020"));
    }

    /** After a rotation re-creates the screen, another wallet signing in while it is away gets its own history when the screen comes back. */
    @Test
    public void historyOfTheNewSessionAfterARotation() throws Exception {
        JsonObject t = server.table("transactions").get(1).deepCopy();   // a transfer to the second wallet only, today
        for (String[] kv : new String[][]{{"id", "100780"}, {"transactionId", "100780"}, {"amount", "234000"}, {"finalAmount", "234000"},
                {"amountWithFee", "234000"}, {"sendWalletId", "9003"}, {"sentName", "Lê Minh Châu"}}) t.addProperty(kv[0], kv[1]);
        t.addProperty("time", System.currentTimeMillis());
        server.table("transactions").add(t);
        org.robolectric.android.controller.ActivityController<TransactionHistoryActivity> screen = Robolectric.buildActivity(TransactionHistoryActivity.class).setup();
        WalletSession.await(() -> screen.get().getRecentItems().isEmpty() ? null : Boolean.TRUE);
        screen.recreate();
        TransactionHistoryActivity activity = screen.get();
        WalletSession.await(() -> activity.getRecentItems().isEmpty() ? null : Boolean.TRUE);
        screen.pause().stop();
        assertEquals("00", WalletSession.login(app, "0987654321", WalletSession.PASSWORD).errorCode);
        screen.restart().start().resume();
        WalletSession.await(() -> WalletScreens.text(activity.getWindow().getDecorView()).contains("234,000đ") ? Boolean.TRUE : null);
    }

    /** An organization's transfer that carries no message (description "name#") opens from the "all" tab and from the money-in tab, each naming the sender. */
    @Test
    public void organizationTransferWithoutAMessageOpens() throws Exception {
        JsonObject t = new JsonObject();
        for (String[] kv : new String[][]{{"id", "100779"}, {"transactionId", "100779"}, {"type", "TRANSFER_FROM_ORGANIZATION"}, {"amount", "150000"}, {"fee", "0"},
                {"finalAmount", "150000"}, {"amountWithFee", "150000"}, {"description", "Công ty Sách Việt#"}, {"detail", ""}, {"transactionStatus", "0"},
                {"createDate", new SimpleDateFormat("HH:mm:ss dd/MM/yyyy").format(new Date())}, {"sendWalletId", ""}, {"receiveWalletId", "9001"},
                {"sentName", ""}, {"receiveName", "Nguyễn Văn An"}}) t.addProperty(kv[0], kv[1]);
        t.addProperty("time", System.currentTimeMillis());
        server.table("transactions").add(t);

        TransactionHistoryActivity activity = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().visible().get();
        WalletSession.await(() -> activity.getRecentItems().isEmpty() ? null : Boolean.TRUE);
        Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        for (int tab = 0; tab < 2; tab++) {   // "all", then the money-in tab
            HostTests.tap(activity.historyFragment.tabLayout.getTabAt(tab));
            Class<?> shown = tab == 0 ? TransactionHistoryFragment.class : TransactionHistoryFragment2.class;
            View row = WalletSession.await(() -> {
                HostTests.layOut(activity.historyFragment.viewPager);
                activity.getWindow().getDecorView().draw(new Canvas(frame));   // frames, in which the pager scrolls to the tab
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                for (Fragment f : activity.historyFragment.getChildFragmentManager().getFragments()) {
                    if (f.getClass() != shown) continue;
                    ListView list = f instanceof TransactionHistoryFragment ? ((TransactionHistoryFragment) f).busListView : ((TransactionHistoryFragment2) f).listView;
                    HostTests.layOut(list);
                    int[] at = new int[2];
                    for (int i = 0; i < list.getChildCount(); i++) {
                        list.getChildAt(i).getLocationInWindow(at);
                        if (at[0] == 0 && WalletScreens.text(list.getChildAt(i)).contains("150,000đ")) return list.getChildAt(i);
                    }
                }
                return null;
            });
            HostTests.tap(row);
            Fragment detail = WalletSession.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the list's click follows the press
                Fragment top = activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
                return top != activity.historyFragment && top.getView() != null ? top : null;
            });
            String text = WalletScreens.text(detail.getView());
            assertTrue(text, text.contains("Công ty Sách Việt") && text.contains("150,000"));
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A bill payment with a fee opens from the "all" tab: its total (amount + fee) stays in the total view, the bare amount has its own row, and its detail's fields show though it has no transaction code yet. */
    @Test
    public void paymentDetailShowsTheTotalWithItsFee() throws Exception {
        JsonObject t = server.table("transactions").get(1).deepCopy();
        for (String[] kv : new String[][]{{"id", "100903"}, {"transactionId", "100903"}, {"type", "PAYMENT"}, {"amount", "50000"}, {"fee", "1100"},
                {"finalAmount", "51100"}, {"detail", "1#0912345678#Viettel#x#Viettel#Nguyễn Văn An#x#50000#x#"}}) t.addProperty(kv[0], kv[1]);
        t.addProperty("time", System.currentTimeMillis());
        server.table("transactions").add(t);
        TransactionHistoryActivity activity = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().visible().get();
        View shown = openRow(activity, "51,100đ").getView();
        assertEquals("51,100đ|50,000đ", ((TextView) shown.findViewById(ViewIds.tvSumAmount)).getText() + "|" + ((TextView) shown.findViewById(ViewIds.tvAmount)).getText());
        assertEquals("Nguyễn Văn An", ((TextView) shown.findViewById(ViewIds.tvCustomerName)).getText().toString());
    }

    /** A film ticket with a promotion opens from the "all" tab: its paid total stays in the total view, the ticket price has its own row, and the ticket's fields show. */
    @Test
    public void filmTicketDetail() throws Exception {
        JsonObject t = server.table("transactions").get(1).deepCopy();
        for (String[] kv : new String[][]{{"id", "100904"}, {"transactionId", "100904"}, {"type", "PAYMENT"}, {"amount", "180000"}, {"promotionAmount", "20000"},
                {"finalAmount", "160000"}, {"detail", "13#0#CGV#x#Mắt biếc#2026-12-05 19:30:00#A1,A2#2#CGV Vincom#Bà Triệu, Hà Nội#Nguyễn Văn An#0912345678#an@example.com#100904"}})
            t.addProperty(kv[0], kv[1]);
        t.addProperty("time", System.currentTimeMillis());
        server.table("transactions").add(t);
        TransactionHistoryActivity activity = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().visible().get();
        View shown = openRow(activity, "160,000đ").getView();
        assertEquals("160,000đ|180,000đ", ((TextView) shown.findViewById(ViewIds.tvSumAmount)).getText() + "|" + ((TextView) shown.findViewById(ViewIds.tvAmount)).getText());
        // its detail has no ticket code yet (14 fields): the ticket's other fields still show
        assertEquals("Mắt biếc|an@example.com", ((TextView) shown.findViewById(ViewIds.tvFilmName)).getText() + "|" + ((TextView) shown.findViewById(ViewIds.tvEmail)).getText());
    }

    /** The detail that a tap on the "all" tab's row showing this text opens. */
    private static Fragment openRow(TransactionHistoryActivity activity, String text) throws Exception {
        HostTests.tap(WalletSession.await(() -> {
            for (Fragment f : activity.historyFragment.getChildFragmentManager().getFragments()) {
                if (f.getClass() != TransactionHistoryFragment.class) continue;
                ListView list = ((TransactionHistoryFragment) f).busListView;
                HostTests.layOut(list);
                for (int i = 0; i < list.getChildCount(); i++) if (WalletScreens.text(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
            return null;
        }));
        return WalletSession.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the list's click follows the press
            Fragment top = activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment);
            return top != activity.historyFragment && top.getView() != null ? top : null;
        });
    }

    /** The month list's own-range item opens the search options; a from-date picked there and continue give the range the history then loads. */
    @Test
    public void ownRangeFromTheSearchOptions() throws Exception {
        JsonObject t = server.table("transactions").get(1).deepCopy();   // the seeded transfer of the 5th, again today
        t.addProperty("id", "100778");
        t.addProperty("transactionId", "100778");
        t.addProperty("time", System.currentTimeMillis());
        server.table("transactions").add(t);
        TransactionHistoryActivity activity = Robolectric.buildActivity(TransactionHistoryActivity.class).setup().get();
        WalletSession.await(() -> activity.getRecentItems().isEmpty() ? null : Boolean.TRUE);
        boolean cashIn = false;   // this month: the cash-in too
        for (TransactionHistory h : activity.getRecentItems()) cashIn |= "100001".equals(h.getTransactionId());
        assertTrue(cashIn);

        TransactionHistoryActivityFilter filter = Robolectric.buildActivity(TransactionHistoryActivityFilter.class).setup().get();
        filter.listView.performItemClick(null, filter.listView.getCount() - 1, 0);
        TransactionHistoryActivitySearchOption options = Robolectric.buildActivity(TransactionHistoryActivitySearchOption.class,
                shadowOf(filter).getNextStartedActivityForResult().intent).setup().get();
        options.findViewById(ViewIds.lnFromDate).performClick();
        assertTrue(options.calendarLayout.isShown());
        Calendar today = Calendar.getInstance();
        CalendarView.OnDateChangeListener pick = ReflectionHelpers.getField(ReflectionHelpers.getField(options.calendarView, "mDelegate"), "mOnDateChangeListener");
        pick.onSelectedDayChange(options.calendarView, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        options.findViewById(ViewIds.continue_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(options).getResultCode());
        filter.onActivityResult(1, Activity.RESULT_OK, shadowOf(options).getResultIntent());
        activity.historyFragment.onActivityResult(1, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertEquals(day + "000000|" + day + "235959", activity.historyFragment.fromTime + "|" + activity.historyFragment.toTime);
        WalletSession.await(() -> {   // today's transfer only: the cash-in of the 1st is no longer listed
            String shown = WalletScreens.text(activity.getWindow().getDecorView());
            return shown.contains("200,000đ") && !shown.contains("1,000,000đ") ? Boolean.TRUE : null;
        });
    }
}
