package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** The bill-reminder screen lists the telecom reminders the server keeps for the signed-in wallet. */
@RunWith(RobolectricTestRunner.class)
public class UIV3NhacNoCuocTest {
    private WalletServer server;
    private Application app;

    private void remind(String walletId, String service, String customer, String amount) {
        server.table("reminds").add(JsonParser.parseString("{\"walletId\":\"" + walletId + "\",\"serviceCode\":\"" + service + "\",\"serviceProviderCode\":\"VNP\","
                + "\"groupName\":\"Viễn thông\",\"customerCode\":\"" + customer + "\",\"customerName\":\"Khách " + customer + "\",\"amount\":\"" + amount
                + "\",\"isRemindApp\":1,\"isRemindEmail\":0,\"type\":\"1\"}").getAsJsonObject());
    }

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        WalletScreens.fetchServices(app);
        remind("9001", "1", "0912000111", "185000");
        remind("9001", "2", "02438000222", "96000");
        remind("9001", "5", "PD01000123456", "452000");
        remind("9002", "1", "0987000333", "120000");
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() {
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    @Test
    public void listsThisWalletsTelecomReminders() throws Exception {
        UIV3NhacNoCuoc screen = Robolectric.buildActivity(UIV3NhacNoCuoc.class, new Intent(app, UIV3NhacNoCuoc.class)).setup().get();
        WalletSession.await(() -> screen.firstFragment.appAdapter);
        List<String> shown = new ArrayList<>();
        for (RemindItem item : screen.firstFragment.visibleAppItems) shown.add(item.getCustomerCode() + "=" + item.getAmount());
        assertEquals("[0912000111=185000, 02438000222=96000]", shown.toString());
        assertEquals(2, screen.firstFragment.appAdapter.getItemCount());
        assertEquals(View.VISIBLE, screen.firstFragment.notEmptyContainer.getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void secondTabListsThisWalletsBillAutoPayment() throws Exception {
        server.table("autopayReceivers").add(JsonParser.parseString("{\"id\":\"71\",\"phoneNumber\":\"0912345678\",\"customerCode\":\"0912000111\","
                + "\"customerName\":\"Khách 0912000111\",\"serviceName\":\"1\",\"serviceProvider\":\"VNP\",\"serviceProviderName\":\"VinaPhone\"}").getAsJsonObject());
        UIV3NhacNoCuoc screen = Robolectric.buildActivity(UIV3NhacNoCuoc.class, new Intent(app, UIV3NhacNoCuoc.class)).setup().visible().get();
        HostTests.tap(screen.tab2Layout);
        WalletSession.await(() -> screen.secondFragment.listView != null && screen.secondFragment.listView.getAdapter() != null ? Boolean.TRUE : null);
        HostTests.layOut(screen.secondFragment.listView);
        assertEquals(1, screen.secondFragment.listView.getChildCount());
        assertEquals(true, WalletScreens.text(screen.secondFragment.listView.getChildAt(0)).contains("0912000111\n"));
        HostTests.tap(screen.tab1Layout); // and back to the reminders
        assertEquals(true, screen.firstFragment.getView().isShown() && !screen.secondFragment.isAdded());
        WalletScreens.settle();
    }
}
