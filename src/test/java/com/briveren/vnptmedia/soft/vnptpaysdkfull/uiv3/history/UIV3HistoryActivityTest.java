package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import app.session.SessionManager2;
import app.transaction.history.HistoryFragment;
import stub.wallet.WalletServer;

/** Wallet-v3 job 45: the history screen the wallet tab's TRANSACTION_HISTORY item opens lists the server's transactions. */
@RunWith(RobolectricTestRunner.class)
public class UIV3HistoryActivityTest {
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

    private HistoryFragment open() throws Exception {
        UIV3HistoryActivity screen = Robolectric.buildActivity(UIV3HistoryActivity.class,
                new Intent(app, UIV3HistoryActivity.class)).setup().get();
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
        HistoryFragment history = open();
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
}
