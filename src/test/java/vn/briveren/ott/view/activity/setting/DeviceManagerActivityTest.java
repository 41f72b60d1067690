package vn.briveren.ott.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.protobuf.ByteString;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.OttSession;

import app.core.service.EventService;
import stub.ott.OttStore;
import vn.briveren.ott.R;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.utils.dialog.ConfirmDialog;

/** The account's signed-in devices (ListSessions 117); log out another one (119), then all others (118). */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerActivityTest {

    OttSession s;
    OttStore.User an;
    ActivityController<DeviceManagerActivity> screen;

    @Before
    public void setUp() throws Exception {
        s = new OttSession();
        an = s.signIn("0912000081", "An");
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        if (s != null) s.stop();
    }

    /** An signs in on another device (HTTP Authenticate only). */
    void otherDevice(String name) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(s.app.getString(R.string.ott_server_url) + "101").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(CommProfile.Authenticate.Request.newBuilder().setUid(an.tel).setPassword(an.token).setAccessToken(an.token)
                    .setDeviceName(name).setPlatform(5).setPlatformName("Win").setPlatformVersion("10").build().toByteArray());
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    int sessions() {
        synchronized (s.server.store) {
            int n = 0;
            for (ByteString uid : s.server.store.sessions.values()) if (uid.equals(an.id)) n++;
            return n;
        }
    }

    void accept(String tag) throws Exception {
        s.idle();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ConfirmDialog d = (ConfirmDialog) screen.get().getSupportFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) d.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Lets EventBus learn the screen's (anonymous) subscribers before they hear events, as AppHarness does for known ones. */
    static void subscribersKnown(Object screen) throws Exception {
        EventBus bus = EventService.getInstance().eventBus;
        for (Class<?> c = screen.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!f.getType().getSimpleName().endsWith("Subscriber") || java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                Object o = f.get(screen);
                if (o == null || bus.isRegistered(o)) continue;
                try {
                    bus.register(o);
                    bus.unregister(o);
                } catch (EventBusException noSubscriberMethods) {
                    // not a subscriber
                }
            }
        }
        AppHarness.subscribersAsOnDevice();
    }

    @Test
    public void listAndLogOut() throws Exception {
        otherDevice("Tab");
        otherDevice("Laptop");
        assertEquals(3, sessions());
        ActivityController<DeviceManagerActivity> built = Robolectric.buildActivity(DeviceManagerActivity.class);
        subscribersKnown(built.get());
        screen = built.setup();
        DeviceManagerActivity a = screen.get();
        assertTrue("no sessions listed", s.poll(() -> a.mAdapter.getCount() == 3));

        // This device's row is marked current; another device's row reads its name and platform.
        FrameLayout parent = new FrameLayout(a);
        int tab = -1;
        for (int i = 0; i < 3; i++) {
            CommProfile.ListSessions.Session row = (CommProfile.ListSessions.Session) a.mAdapter.getItem(i);
            View v = a.mAdapter.getView(i, null, parent);
            DeviceManagerActivity.SessionAdapter.SessionViewHolder h = (DeviceManagerActivity.SessionAdapter.SessionViewHolder) v.getTag();
            assertEquals(row.getOwnerSession() ? View.VISIBLE : View.GONE, h.currentText.getVisibility());
            if ("Tab".equals(row.getDeviceName())) {
                tab = i;
                assertFalse(row.getOwnerSession());
                assertEquals("Tab WINDOWS Win 10", h.nameText.getText().toString());
            }
        }
        assertTrue(tab >= 0);

        // Log out the tablet after confirming: gone on the server and from the reloaded list.
        View tabRow = a.mAdapter.getView(tab, null, parent);
        ((DeviceManagerActivity.SessionAdapter.SessionViewHolder) tabRow.getTag()).logoutButton.performClick();
        accept("ConfirmLogoutOne");
        assertTrue("tablet not logged out", s.poll(() -> sessions() == 2 && a.mAdapter.getCount() == 2));

        // Log out all other devices: only this one stays, and the app is still signed in.
        ((DeviceManagerActivity.SessionAdapter.SessionViewHolder) a.mAdapter.getView(0, null, parent).getTag()).logoutAllButton.performClick();
        accept("ConfirmLogoutAll");
        assertTrue("others not logged out", s.poll(() -> sessions() == 1 && a.mAdapter.getCount() == 1));
        assertTrue(((CommProfile.ListSessions.Session) a.mAdapter.getItem(0)).getOwnerSession());
    }
}
