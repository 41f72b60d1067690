package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.briveren.tnvn.AppHarness;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashin.CashInIntroduceFromNotificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.AppConstants;

/** A wallet push's typeCode decides the screen its notification opens (balance change, bill reminder, new card); a TET push posts nothing. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private Application app;

    /** Delivers a push with this rawData; the intent its newest notification opens, or null when none was posted. */
    private Intent push(String typeCode, String data) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        Map<String, String> m = new HashMap<>();
        m.put("gcm.n.e", "1");   // with a notification part, as the push server sends it
        m.put("gcm.notification.title", "Ví điện tử");
        m.put("gcm.notification.body", "Thông báo " + typeCode);
        m.put("rawData", "{\"typeCode\":\"" + typeCode + "\",\"system\":\"CORE_APP\",\"data\":" + com.google.gson.JsonParser.parseString("\"" + data.replace("\"", "\\\"") + "\"") + "}");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("to").setData(m).build());
        if (shadowOf(nm).getAllNotifications().isEmpty()) return null;
        assertEquals("Thông báo " + typeCode, shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText().toString());
        return shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void pushTypesOpenTheirScreens() throws Exception {
        app = AppHarness.start();
        List<Intent> broadcasts = new ArrayList<>();
        BroadcastReceiver r = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(r, new IntentFilter("pushNotification"));
        try {
            Intent money = push("CSKH", "{\"stepCode\":\"fund_transfer\"}");
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(ActivityHome.class.getName() + "|true|true", money.getComponent().getClassName() + "|" + money.getBooleanExtra("NEED_REFRESH_MONEY", false)
                    + "|" + broadcasts.get(0).getBooleanExtra("NEED_REFRESH_MONEY", false));

            Intent remind = push("REMIND", "{\"serviceId\":\"32\",\"serviceProviderId\":\"EVNHN\",\"customerId\":\"PD01000123456\"}");
            assertEquals(EVNActivity.class.getName() + "|PD01000123456", remind.getComponent().getClassName() + "|"
                    + ((NotificationRemind) remind.getSerializableExtra("REMIND_OBJECT")).customerId);

            assertEquals(CashInIntroduceFromNotificationActivity.class.getName(),
                    push("CSKH", "{\"stepCode\":\"create_prepaid_card_success\"}").getComponent().getClassName());
            assertEquals(null, push("TET", "{}"));
            assertEquals(null, push("REMIND", "{\"serviceId\":\"99\",\"serviceProviderId\":\"X\"}"));   // a reminder of another service shows nothing
        } finally {
            LocalBroadcastManager.getInstance(app).unregisterReceiver(r);
            AppConstants.notificationData = null;
        }
    }
}
