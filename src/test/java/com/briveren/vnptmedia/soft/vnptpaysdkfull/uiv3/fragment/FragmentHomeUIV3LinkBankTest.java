package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** The wallet tab's LINKING_BANK tile: linked accounts from the server open the linked-bank screen. */
@RunWith(RobolectricTestRunner.class)
public class FragmentHomeUIV3LinkBankTest {
    private WalletServer wallet;
    private Application app;
    private WalletScreens.Tab tab;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        wallet = WalletSession.startServer();
        tab = WalletScreens.openTab();
    }

    @After
    public void tearDown() throws Exception {
        if (tab != null) tab.close();
        SessionManager2.getInstance(app).clearSession();
        wallet.stop();
    }

    private Intent linkingBank() throws Exception {   // the tab's "Liên kết ngân hàng" tile
        Intent next = tab.tapService("Liên kết ngân hàng");
        return next != null ? next : WalletSession.await(() -> shadowOf(tab.main).getNextStartedActivity());
    }

    @Test
    public void linkedAccountIsShownElseBankChoice() throws Exception {
        Intent next = linkingBank();
        assertEquals("ActivityChoseConnectedBank", next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("9704220012345678", ((WalletBankCustom) next.getSerializableExtra("listBankAccount")).getCardNumber());

        wallet.table("bankAccounts").get(0).addProperty("status", 0);
        assertEquals("ActivityChoseBankToConnect", linkingBank().getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }
}
