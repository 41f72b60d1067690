package app.notification.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.WalletSession;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.evn.EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.notification.NotificationActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.session.SessionManager2;
import app.util2.NotificationUtils2;
import stub.wallet.WalletServer;

/** The notification inbox shows the signed-in phone's push history page by page; a reminder opens its bill screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListFragmentTest {
    private static final String ME = "0912345678";
    private WalletServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        server = WalletSession.startServer();
        assertEquals("00", WalletSession.login(app, ME, WalletSession.PASSWORD).errorCode);
    }

    @After
    public void tearDown() {
        NotificationUtils2.getInstance().readIds.clear();
        SessionManager2.getInstance(app).clearSession();
        server.stop();
    }

    private void push(String phone, String title, int daysAgo, String rawData) {
        String at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(System.currentTimeMillis() - daysAgo * 86400000L);
        JsonObject p = new JsonObject();
        p.addProperty("phoneNumber", phone);
        p.addProperty("title", title);
        p.addProperty("content", "Nội dung " + title);
        p.addProperty("createdDate", at);
        if (rawData != null) p.addProperty("rawData", rawData);
        server.table("pushLog").add(p);
    }

    @Test
    public void inboxPagesOwnHistoryAndReminderOpensEvn() throws Exception {
        String remind = "{\"typeCode\":\"REMIND\",\"system\":\"CORE_APP\",\"data\":"
                + "\"{\\\"serviceId\\\":\\\"32\\\",\\\"serviceProviderId\\\":\\\"EVNHN\\\",\\\"customerId\\\":\\\"PD01000123456\\\"}\"}";
        push(ME, "Hóa đơn điện", 0, remind);
        for (int i = 1; i <= 16; i++) push(ME, "Tin " + i, i, null);
        push("0987654321", "Tin người khác", 0, null);
        push(ME, "Tin quá cũ", 220, null);

        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        NotificationListFragment list = screen.notificationFragment;
        WalletSession.await(() -> list.adapter);
        assertEquals(15, list.notifications.size());
        assertEquals("Hóa đơn điện", list.notifications.get(0).getTitle());
        assertEquals("Tin 14", list.notifications.get(14).getTitle());

        shadowOf(list.listView).getOnScrollListener().onScroll(list.listView, 10, 5, 15);
        WalletSession.await(() -> list.notifications.size() == 17 && !list.loading ? Boolean.TRUE : null);
        assertEquals("Tin 16", list.notifications.get(16).getTitle());
        assertFalse(list.hasMore);

        list.listView.performItemClick(null, 0, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(EVNActivity.class.getName(), opened.getComponent().getClassName());
        assertNotNull(opened.getSerializableExtra("REMIND_OBJECT"));
    }
}
