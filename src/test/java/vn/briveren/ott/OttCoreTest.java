package vn.briveren.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.briveren.tnvn.AppHarness;

import stub.ott.OttHttpServer;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.model.Response;

/** OTT sign-in: HTTP Authenticate, TCP connect by ConnectionService, TCP Login, then Online. */
@RunWith(RobolectricTestRunner.class)
public class OttCoreTest {

    OttHttpServer server;
    Application app;
    final Map<Class<?>, Service> started = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        app = AppHarness.start();
        // What the device provides (Robolectric leaves it unset); sent as the device id on Authenticate.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "dev-1");
        server = OttHttpServer.start(Uri.parse(app.getString(R.string.ott_server_url)).getPort(), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Runs the services the app started, as the OS does (created once, then onStartCommand). */
    @SuppressWarnings("unchecked")
    void runStartedServices() throws Exception {
        Intent intent;
        while ((intent = Shadows.shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Service service = started.get(type);
            if (service == null) {
                service = Robolectric.buildService(type, intent).create().get();
                started.put(type, service);
            }
            service.onStartCommand(intent, 0, 1);
        }
        // ART lets reflection call public methods of non-public (anonymous) subscriber classes; the JVM needs setAccessible.
        Field cache = Class.forName("org.greenrobot.eventbus.SubscriberMethodFinder").getDeclaredField("METHOD_CACHE");
        Field method = org.greenrobot.eventbus.SubscriberMethod.class.getDeclaredField("method");
        cache.setAccessible(true);
        method.setAccessible(true);
        for (Object list : ((Map<?, ?>) cache.get(null)).values())
            for (Object m : (List<?>) list) ((Method) method.get(m)).setAccessible(true);
    }

    boolean poll(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            runStartedServices();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    void signInAn() throws Exception {
        server.store.addUser("84911000001", "tok-1", "An");
        AtomicReference<Response> got = new AtomicReference<>();
        OttCore.getInstance().start(app, "0911000001", "tok-1", got::set);
        assertTrue("no login callback", poll(() -> got.get() != null));
        assertTrue(got.get().isSuccess);
        assertEquals(SessionManager.State.Online, SessionManager.getInstance().state);
        assertEquals(1, server.store.sessions.size());
    }

    /** Authenticate's result, as the sign-in screens receive it. */
    public static class Result {
        volatile Integer code;

        @org.greenrobot.eventbus.Subscribe
        public void on(app.model.Message2 m) {
            code = m.code;
        }
    }

    @Test
    public void wrongTokenGetsNoSession() throws Exception {
        server.store.addUser("84911000002", "tok-2", "Binh");
        Result result = new Result();
        org.greenrobot.eventbus.EventBus.getDefault().register(result);
        try {
            OttCore.getInstance().start(app, "0911000002", "wrong", r -> { });
            assertTrue("no Authenticate result", poll(() -> result.code != null));
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(result);
        }
        assertEquals(R.string.password_invalid, (int) result.code);
        assertEquals(0, server.store.sessions.size());
    }

    /**
     * Sign-in, then OttApiTNVN.sendOttMessage, getContact and getListOttContact on the same session: a text to a phone
     * number reaches the server's 1-1 chat; the card and the contact list come from the server. (One sign-in per class: the OTT singletons keep the session for the process.)
     */
    @Test
    public void signInAndSendToPhone() throws Exception {
        signInAn();
        stub.ott.OttStore.User binh = server.store.addUser("84911000003", "tok-3", "Binh");
        AtomicReference<vn.briveren.ott.model.api.OttMessageResponse> sent = new AtomicReference<>();
        OttApiTNVN.getInstance().sendOttMessage(new vn.briveren.ott.model.api.OttMessage("84911000003", "xin chao"), sent::set);
        assertTrue("no send reply", poll(() -> sent.get() != null));
        assertTrue(sent.get().isSuccess);
        synchronized (server.store) {
            stub.ott.OttStore.Room room = server.store.chats.values().iterator().next();
            assertTrue(room.roles.containsKey(binh.id));
            assertEquals(1, room.messages.size());
            assertTrue(room.messages.get(0).getData().toStringUtf8().contains("xin chao"));
        }

        // The congress screens' helpers: a user's card by number, and the saved contacts.
        AtomicReference<vn.briveren.ott.model.api.OttContactDetailResponse> card = new AtomicReference<>();
        OttApiTNVN.getInstance().getContact("84911000003", card::set);
        assertTrue("no contact reply", poll(() -> card.get() != null));
        assertTrue(card.get().isSuccess);
        assertEquals("0911000003", card.get().ottContact.getTel()); // shown in the national form
        synchronized (server.store) {
            server.store.byTel("84911000001").contacts.put("84911000003", "Binh T");
        }
        AtomicReference<vn.briveren.ott.model.api.ListOttContactResponse> list = new AtomicReference<>();
        OttApiTNVN.getInstance().getListOttContact(list::set);
        assertTrue("no contact list", poll(() -> list.get() != null));
        assertTrue(list.get().isSuccess);
        assertEquals(1, list.get().contactList.size());
    }

    /** Sign out (host Settings -> OttCore.logout): Logout 104 ends the server session; the app wipes its session and says so. */
    @Test
    public void signOutEndsSession() throws Exception {
        String token = "tok-" + System.nanoTime();
        stub.ott.OttStore.User dung = server.store.addUser("84911000004", token, "Dung");
        AtomicReference<Response> in = new AtomicReference<>(), out = new AtomicReference<>();
        OttCore.getInstance().start(app, "0911000004", token, in::set);
        assertTrue("not online", poll(() -> in.get() != null && SessionManager.getInstance().state == SessionManager.State.Online));
        assertTrue(server.store.sessions.containsValue(dung.id));
        try {
            OttCore.getInstance().logout(out::set);
            assertTrue("no logout result", poll(() -> out.get() != null));
            assertTrue(out.get().isSuccess);
            synchronized (server.store) {
                assertTrue(!server.store.sessions.containsValue(dung.id));
            }
            assertTrue(!vn.briveren.ott.component.AppPrefManager.getInstance().getBoolean(vn.briveren.ott.component.AppPrefManager.IS_LOGIN_KEY));
            assertTrue(vn.briveren.ott.component.AppPrefManager.getInstance().getString("session") == null
                    || vn.briveren.ott.component.AppPrefManager.getInstance().getString("session").isEmpty());
        } finally {
            OttCore.getInstance().isAppStopping = false; // a new process starts with the app running
        }
    }
}
