package com.briveren.tnvn.servicefirebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.HostSession;
import com.briveren.tnvn.HostTests;
import com.briveren.tnvn.R;
import com.briveren.tnvn.MainActivity;
import com.briveren.tnvn.model.ContentItemNews;
import com.briveren.tnvn.ui.activity.NewsTextDetailActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.AppSession;
import stub.host.HostServer;

/** A push: the notification it posts, tapping it opens the pushed screen (login-gated types ask for sign-in) and marks it read. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {


    private static Intent tap(Application app, String contentType, String id) {
        return tap(app, contentType, id, new HashMap<>());
    }

    private static Intent tap(Application app, String contentType, String id, Map<String, String> data) {
        data.put("title", "Tin mới");
        data.put("body", "Hội nghị &amp; tổng kết");
        data.put("contentType", contentType);
        data.put("id", id);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("to").setData(data).build());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(shadowOf(nm).getAllNotifications().size() - 1);
        assertEquals("Hội nghị & tổng kết", shadowOf(n).getContentText().toString());
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void newsPushOpensArticle() throws Exception {
        Application app = AppHarness.start();
        Intent open = tap(app, "6", "3");
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !NewsTextDetailActivity.class.getName().equals(next.getComponent() == null ? "" : next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(3, ((ContentItemNews) next.getSerializableExtra("KEY_NEWS_DETAIL")).getId());
    }

    @Test
    public void questionPushNeedsSignIn() throws Exception {
        Application app = AppHarness.start();
        AppSession.loginToken = "";
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap(app, "3", "1")).setup().get();
        boolean login = false;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            String c = next.getComponent() == null ? "" : next.getComponent().getClassName();
            assertTrue(c, !c.endsWith("QnADetailActivity"));
            login |= c.endsWith("DorriNexLoginWebActivity");
        }
        assertTrue(login);
    }

    @Test
    public void openingAPushMarksItsNotificationRead() throws Exception {
        Application app = AppHarness.start();
        HostServer host = new HostServer(HostTests.port(R.string.domainFromJNI)).start();
        try {
            host.table("news").clear(); // Home's news and event cells are not what this test is about
            host.table("events").clear();
            String token = HostSession.signIn(HostTests.PHONE);
            assertEquals(3, HostTests.host("gateway1/notify/countNotify", token).getInt("notifyCount"));
            Map<String, String> data = new HashMap<>();
            data.put("notifyId", "3");
            Robolectric.buildActivity(MainActivity.class, tap(app, "6", "3", data)).setup();
            assertTrue(HostTests.await(() -> {
                try {
                    return HostTests.host("gateway1/notify/countNotify", token).getInt("notifyCount") == 2;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }));
            assertFalse(HostTests.host("gateway1/notify/listNotify", token).getJSONArray("data").getJSONObject(1).getBoolean("read")); // only that one
        } finally {
            host.stop();
            AppSession.loginToken = AppSession.loginMsisdn = AppSession.idToken = AppSession.deviceId = "";
            AppSession.currentUser = null;
        }
    }
}
