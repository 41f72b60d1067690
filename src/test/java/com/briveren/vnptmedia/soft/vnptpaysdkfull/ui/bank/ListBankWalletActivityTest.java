package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.Bank;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListBankMappingConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.TempBankObject;
import com.google.gson.JsonParser;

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

/** The bank list from the server, and the link forms of an unlinked bank; linking MB for a wallet without an ID number asks for the holder's name and ID first and saves them on the server. */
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
        assertEquals("VIETCOMBANK,MB,VIETBANK", codes.toString());
        banks.getView(mb, null, list.gridView).findViewById(ViewIds.itemServiceLayout).performClick();
        Intent confirm = WalletSession.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(BankConfirmInformationActivity.class.getName(), confirm.getComponent().getClassName());

        BankConfirmInformationActivity form = Robolectric.buildActivity(BankConfirmInformationActivity.class, confirm).setup().get();
        form.idInput.setText("079123456789");
        form.continueButton.performClick();
        WalletSession.await(() -> "079123456789".equals(server.table("users").get(0).get("idNumber").getAsString()) ? Boolean.TRUE : null);
    }

    /** A wallet with no linked bank picks BIDV: the link form screen opens with the bank's forms from the server (card, account). */
    @Test
    public void unlinkedWalletGetsTheBanksLinkForms() throws Exception {
        server.table("banks").add(JsonParser.parseString("{id:'4',code:'BIDV',name:'Dau tu va Phat trien',logo:''}").getAsJsonObject());
        server.table("bankMappingConfigs").add(JsonParser.parseString("{bankCode:'BIDV',configId:1,data:'[{\"hint\":\"Số thẻ\"},{\"hint\":\"Tên chủ thẻ\"}]'}").getAsJsonObject());
        server.table("bankMappingConfigs").add(JsonParser.parseString("{bankCode:'BIDV',configId:2,data:'[{\"hint\":\"Số tài khoản\"}]'}").getAsJsonObject());
        assertEquals("00", WalletSession.login(app, "0987654321", WalletSession.PASSWORD).errorCode);   // no bank linked yet
        ListBankWalletActivity activity = Robolectric.buildActivity(ListBankWalletActivity.class).setup().get();
        WalletBankListFragment2 list = (WalletBankListFragment2) activity.fragment;
        BankAdapter banks = WalletSession.await(() -> (BankAdapter) list.gridView.getAdapter());
        int bidv = 0;
        while (!"BIDV".equals(((Bank) banks.getItem(bidv)).getCode())) bidv++;
        banks.getView(bidv, null, list.gridView).findViewById(ViewIds.itemServiceLayout).performClick();
        Intent form = WalletSession.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(BankAccountAddActivity.class.getName(), form.getComponent().getClassName());
        TempBankObject bank = (TempBankObject) form.getSerializableExtra("bank");
        assertEquals("BIDV 1:Số thẻ,Tên chủ thẻ 2:Số tài khoản", bank.getBank().getCode() + " " + forms(bank));
    }

    private static String forms(TempBankObject bank) {
        StringBuilder sb = new StringBuilder();
        for (ListBankMappingConfig c : bank.getListBankMappingConfig()) {
            sb.append(sb.length() > 0 ? " " : "").append(c.getConfigId()).append(':');
            for (int i = 0; i < c.getInput().length; i++) sb.append(i > 0 ? "," : "").append(c.getInput()[i].getHint());
        }
        return sb.toString();
    }
}
