package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bank.BankAdapter;
import app.bank.cashin.WalletBankListFragment2;
import app.res2.ViewIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** Wallet-core job 13: the bank list from the server; linking MB for a wallet without an ID number asks for the holder's name and ID first and saves them on the server. */
@RunWith(RobolectricTestRunner.class)
public class ListBankWalletActivityTest {
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        server.table("users").get(0).addProperty("idNumber", "");   // a wallet that has not given its ID yet
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void linkingMbAsksForTheIdAndSavesIt() throws Exception {
        ListBankWalletActivity activity = Robolectric.buildActivity(ListBankWalletActivity.class).setup().get();
        WalletBankListFragment2 list = (WalletBankListFragment2) activity.fragment;
        BankAdapter banks = WalletSession.await(() -> (BankAdapter) list.gridView.getAdapter());
        int mb = -1;
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < banks.getCount(); i++) {
            codes.append(i > 0 ? "," : "").append(((Bank) banks.getItem(i)).getCode());
            if ("MB".equals(((Bank) banks.getItem(i)).getCode())) mb = i;
        }
        assertEquals("VCB,MB,VIETBANK", codes.toString());
        banks.getView(mb, null, list.gridView).findViewById(ViewIds.itemServiceLayout).performClick();
        Intent confirm = WalletSession.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(BankConfirmInformationActivity.class.getName(), confirm.getComponent().getClassName());

        BankConfirmInformationActivity form = Robolectric.buildActivity(BankConfirmInformationActivity.class, confirm).setup().get();
        form.idInput.setText("079123456789");
        form.continueButton.performClick();
        WalletSession.await(() -> "079123456789".equals(server.table("users").get(0).get("idNumber").getAsString()) ? Boolean.TRUE : null);
    }
}
