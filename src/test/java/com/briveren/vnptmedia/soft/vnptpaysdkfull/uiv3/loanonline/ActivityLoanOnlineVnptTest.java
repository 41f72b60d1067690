package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loanonline;

import static org.junit.Assert.assertEquals;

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
}
