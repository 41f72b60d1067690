package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** Wallet-v3 jobs 13/14 entry (wallet tab LINKING_BANK): linked accounts from the server open the linked-bank screen. */
@RunWith(RobolectricTestRunner.class)
public class FragmentHomeUIV3LinkBankTest {
    private WalletServer wallet;
    private Application app;
    private MainActivity main;
    private FragmentHomeUIV3 home;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        wallet = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
        main = Robolectric.buildActivity(MainActivity.class).create().get();
        home = new FragmentHomeUIV3();
        Bundle args = new Bundle();
        args.putBoolean("allowScroll", true);
        args.putBoolean("loadUserVisible", false);
        home.setArguments(args);
        home.setUserVisibleHint(false);
        main.getSupportFragmentManager().beginTransaction().add(home, "wallet").commitNow();
        shadowOf(main).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        SessionManager2.getInstance(app).clearSession();
        wallet.stop();
    }

    private Intent linkingBank() throws Exception {
        home.openService(new ServiceConfig("", 0, "LINKING_BANK"));
        return WalletSession.await(() -> shadowOf(main).getNextStartedActivity());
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
