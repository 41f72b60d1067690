package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank.WebviewBankActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** Link a bank through Napas: the banks from the server, the chosen one's link (with its 10,000 cash-in) started on the server, its Napas page opened; unidentified wallets are sent to identify first. */
@RunWith(RobolectricTestRunner.class)
public class ActivityChoseBankToConnectTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private ActivityChoseBankToConnect banks() throws Exception {
        ActivityChoseBankToConnect screen = Robolectric.buildActivity(ActivityChoseBankToConnect.class, new Intent(app, ActivityChoseBankToConnect.class)).setup().get();
        WalletSession.await(() -> screen.napasBanks.size() == 3 ? Boolean.TRUE : null);
        return screen;
    }

    @Test
    public void chosenBankLinkStartsOnServerAndOpensNapasPage() throws Exception {
        server.table("users").get(0).addProperty("customerInfoId", 3001); // an identified customer
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        ActivityChoseBankToConnect screen = banks();
        Bank vcb = screen.napasBanks.get(0);
        assertEquals("VIETCOMBANK", vcb.getCode());
        screen.napasBankListener.onBankSelected(vcb);
        Intent start = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityStartConnectBank.class.getName() + "|LINKNAPAS", start.getComponent().getClassName() + "|" + start.getStringExtra("action"));

        ActivityStartConnectBank link = Robolectric.buildActivity(ActivityStartConnectBank.class, start).setup().get();
        link.continueButton.performClick();
        Intent napas = WalletSession.await(() -> shadowOf(link).getNextStartedActivity());
        JsonObject pending = server.table("napasLinks").get(0);
        assertEquals("9001|1|10000|PENDING", pending.get("walletId").getAsString() + "|" + pending.get("bankId").getAsString() + "|"
                + pending.get("amount").getAsString() + "|" + pending.get("status").getAsString());
        assertEquals(WebviewBankActivity.class.getName(), napas.getComponent().getClassName());
        assertTrue(napas.getStringExtra("urlRedirect").endsWith("/napas/link?id=" + pending.get("id").getAsString()));
    }

    @Test
    public void unidentifiedWalletIsAskedToIdentifyFirst() throws Exception {
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        ActivityChoseBankToConnect screen = banks();
        screen.napasBankListener.onBankSelected(screen.napasBanks.get(0));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, server.table("napasLinks").size());
    }
}
