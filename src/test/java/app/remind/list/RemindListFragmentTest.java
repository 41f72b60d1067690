package app.remind.list;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletScreens;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.remind.ReminderActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3NhacNoCuoc;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.billing.inquire.RemindAdapter;
import app.res2.StringIds;
import app.session.SessionManager2;
import stub.wallet.WalletServer;

/** The reminders screen lists the signed-in wallet's bill reminders from the server; deleting one or switching one off changes it there. */
@RunWith(RobolectricTestRunner.class)
public class RemindListFragmentTest {
    private WalletServer server;
    private Application app;

    private void remind(String inquireId, String walletId, String service, String customer) {
        server.table("reminds").add(JsonParser.parseString("{\"inquireId\":\"" + inquireId + "\",\"walletId\":\"" + walletId + "\",\"serviceCode\":\"" + service
                + "\",\"serviceProviderCode\":\"VNP\",\"groupName\":\"Viễn thông\",\"customerCode\":\"" + customer + "\",\"customerName\":\"Khách " + customer
                + "\",\"amount\":\"120000\",\"isRemindApp\":1,\"isRemindEmail\":0,\"type\":\"1\"}").getAsJsonObject());
    }

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        server.table("reminds").clear();   // this test's reminders only
        remind("R1", "9001", "1", "0912000111");
        remind("R2", "9001", "2", "0243800022");
        remind("R3", "9001", "2", "0243800");
        remind("R4", "9002", "1", "0987000333");
        assertEquals("00", WalletSession.login(app, "0912345678", WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() throws Exception {
        WalletScreens.settle();
        WalletScreens.clearServices(app);
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private static List<String> codes(List<RemindItem> items) {
        List<String> out = new ArrayList<>();
        for (RemindItem i : items) out.add(i.getCustomerCode());
        return out;
    }

    @Test
    public void listsOwnRemindersAndDeletesOne() throws Exception {
        ReminderActivity screen = Robolectric.buildActivity(ReminderActivity.class, new Intent(app, ReminderActivity.class)).setup().get();
        RemindListFragment list = (RemindListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        WalletSession.await(() -> list.remindItems.isEmpty() ? null : Boolean.TRUE);
        WalletScreens.settle();
        // another wallet's reminder is not listed; a landline code (service 2) must have 10 digits
        assertEquals("[0912000111, 0243800022]", codes(list.remindItems).toString());
        assertEquals(View.VISIBLE, list.listView.getVisibility());

        ShadowDialog.reset();
        ViewGroup row = (ViewGroup) list.listView.getAdapter().getView(0, null, list.listView);
        ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
        Dialog ask = WalletSession.await(() -> ShadowDialog.getLatestDialog());
        click(ask.getWindow().getDecorView(), app.getString(StringIds.dialog_ok_button));
        WalletSession.await(() -> list.remindItems.size() == 1 ? Boolean.TRUE : null);
        assertEquals("[0243800022]", codes(list.remindItems).toString());
        assertEquals(3, server.table("reminds").size());
        assertEquals(null, server.table("reminds").stream().filter(m -> m.get("inquireId").getAsString().equals("R1")).findFirst().orElse(null));
    }

    /** The user leaves the reminders screen and comes back while its list still loads: each reminder is listed once. */
    @Test
    public void comingBackWhileTheListLoadsListsEachReminderOnce() throws Exception {
        ActivityController<ReminderActivity> screen;
        synchronized (server) { // the stand-in answers no request until the user is back
            screen = Robolectric.buildActivity(ReminderActivity.class, new Intent(app, ReminderActivity.class)).setup();
            screen.pause().stop().restart().start().resume();
        }
        RemindListFragment list = (RemindListFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
        WalletScreens.settle();
        assertEquals("[0912000111, 0243800022]", codes(list.remindItems).toString());
    }

    @Test
    public void switchingOffAReminderIsSavedOnTheServer() throws Exception {
        WalletScreens.fetchServices(app);
        UIV3NhacNoCuoc screen = Robolectric.buildActivity(UIV3NhacNoCuoc.class, new Intent(app, UIV3NhacNoCuoc.class)).setup().get();
        RemindAdapter adapter = WalletSession.await(() -> screen.firstFragment.appAdapter);
        RemindAdapter.RemindViewHolder row = (RemindAdapter.RemindViewHolder) adapter.createViewHolder(new FrameLayout(screen), adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("0912000111", row.customerIdView.getText().toString());
        row.switchIcon.performClick();
        WalletSession.await(() -> server.table("reminds").get(0).get("isRemindApp").getAsInt() == 0 ? Boolean.TRUE : null);
        assertEquals(0, server.table("reminds").get(0).get("isRemindEmail").getAsInt());
        assertEquals(1, server.table("reminds").get(1).get("isRemindApp").getAsInt());
    }

    private static void click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) v.performClick();
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) click(((ViewGroup) v).getChildAt(i), text);
    }
}
