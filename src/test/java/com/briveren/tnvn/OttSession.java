package com.briveren.tnvn;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import app.core.Service2;
import app.core.service.OperationManager;
import stub.ott.OttHttpServer;
import stub.ott.OttTcpServer;
import vn.briveren.ott.OttCore;
import vn.briveren.ott.R;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.core.protobuf.comm.CommModel;
import vn.briveren.ott.core.protobuf.comm.CommProfile;
import vn.briveren.ott.model.Response;

/**
 * OTT tests: the stand-in server on the app's port, the app's user signed in through OttCore (as MainActivity
 * does), and a second party as a plain socket client speaking the server's frames with the app's Comm* classes.
 */
public final class OttSession {

    public final Application app;
    public final OttHttpServer server;
    final Map<Class<?>, Service> started = new HashMap<>();

    public OttSession() throws Exception {
        app = AppHarness.start();
        operationsAsInNewProcess();
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "dev-1");
        server = OttHttpServer.start(Uri.parse(app.getString(R.string.ott_server_url)).getPort(), 0);
    }

    /**
     * The OTT operation queue (one executor for the JVM) starts empty and idle, as in a new process: an earlier test's
     * operations still queued or blocked on its stopped server would otherwise hold every thread and delay sign-in.
     */
    static void operationsAsInNewProcess() {
        OperationManager ops = Service2.getInstance(OperationManager.class);
        if (ops == null) return;
        ops.executor.shutdownNow();
        ops.initialize();
    }

    /**
     * Signs the app in as tel (a fresh token each time: the OTT singletons outlive a test). An earlier test's user
     * counts as signed out, so the app wipes its chats and contacts as it does after a logout.
     */
    public stub.ott.OttStore.User signIn(String tel, String name) throws Exception {
        return signIn(tel, name, 0);
    }

    /** As signIn, for a number the server knows on a telco (2: the network whose users may call out). */
    public stub.ott.OttStore.User signIn(String tel, String name, int telco) throws Exception {
        return signIn(tel, name, u -> { if (telco != 0) u.profile.setTelco(telco); });
    }

    /** As signIn, with the server's account set up (its saved contacts, say) before the app signs in and fetches it. */
    public stub.ott.OttStore.User signIn(String tel, String name, java.util.function.Consumer<stub.ott.OttStore.User> account) throws Exception {
        String token = "tok-" + System.nanoTime();
        stub.ott.OttStore.User u = server.store.addUser(tel, token, name);
        account.accept(u);
        if (vn.briveren.ott.component.AppPrefManager.getInstance() != null)
            vn.briveren.ott.component.AppPrefManager.getInstance().setBoolean(vn.briveren.ott.component.AppPrefManager.IS_NEED_CLEAN, true);
        AtomicReference<Response> got = new AtomicReference<>();
        OttCore.getInstance().start(app, tel, token, got::set);
        assertTrue("no OTT login", poll(() -> got.get() != null) || poll(() -> got.get() != null));
        assertTrue(got.get().isSuccess);
        assertTrue("not online", poll(() -> SessionManager.getInstance().state == SessionManager.State.Online && online(u)));
        return u;
    }

    boolean online(stub.ott.OttStore.User u) {
        synchronized (server.store) {
            return server.store.sessions.containsValue(u.id) && u.activeTime > 0;
        }
    }

    public void stop() throws IOException {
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
        AppHarness.subscribersAsOnDevice();
    }

    /** Idles the main looper and runs started services until done holds; false after ~30 s (a slow machine needs the room). */
    public boolean poll(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 600; i++) {
            idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    public void idle() throws Exception {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        runStartedServices();
    }

    /**
     * A user's tap on v: its window drawn for half a second of frames (so a drawer sliding in has arrived), then a
     * touch at v's centre, which has to show inside the window with a size (performClick() clicks views of none).
     */
    public void tap(android.view.View v) throws Exception {
        android.view.View root = v.getRootView();
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            root.draw(new android.graphics.Canvas(frame));
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
        assertTrue(v + " not shown at " + x + "," + y, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0
                && x < root.getWidth() && y < root.getHeight());
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // as a finger's touch does
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A user's tap on the row of list that shows text, once the list (laid out in its 480x800 window) has that row. */
    public void tapRow(android.widget.AbsListView list, String text) throws Exception {
        android.view.View[] row = new android.view.View[1];
        assertTrue("no row shows " + text, poll(() -> {
            HostTests.layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) row[0] = list.getChildAt(i);
            return row[0] != null;
        }));
        tap(row[0]);
        // the list runs its item click once the row has shown pressed (ViewConfiguration's pressed-state duration)
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration()));
        idle();
    }

    /** Whether v or a view under it shows a text that holds text. */
    public static boolean shows(android.view.View v, String text) {
        return WalletScreens.text(v).contains(text);
    }

    /** A second user: HTTP Authenticate, then TCP Login on its own socket. */
    public Peer peer(String tel, String name) throws Exception {
        String token = "peer-" + tel;
        server.store.addUser(tel, token, name);
        return new Peer(this, tel, token);
    }

    public static final class Peer {
        public final ByteString userId;
        final OttSession session;
        final Socket socket;
        final OutputStream out;
        final AtomicLong ids = new AtomicLong(1000);
        final LinkedBlockingQueue<long[]> heads = new LinkedBlockingQueue<>();
        final Map<Long, byte[]> replies = new java.util.concurrent.ConcurrentHashMap<>();
        final LinkedBlockingQueue<Object[]> pushes = new LinkedBlockingQueue<>();

        Peer(OttSession s, String tel, String token) throws Exception {
            session = s;
            HttpURLConnection c = (HttpURLConnection) new URL(s.app.getString(R.string.ott_server_url) + "101").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/octet-stream");
            c.getOutputStream().write(CommProfile.Authenticate.Request.newBuilder().setUid(tel).setPassword(token)
                    .setAccessToken(token).build().toByteArray());
            ExtensionRegistryLite reg = ExtensionRegistryLite.newInstance();
            reg.add(CommProfile.Authenticate.iD);
            CommProfile.Authenticate.Reply auth;
            try (InputStream in = c.getInputStream()) {
                auth = CommModel.Reply.parseFrom(in, reg).getExtension(CommProfile.Authenticate.iD);
            }
            userId = auth.getUserId();
            socket = new Socket(auth.getHost(), auth.getPort());
            out = socket.getOutputStream();
            Thread t = new Thread(this::read, "ott-peer");
            t.setDaemon(true);
            t.start();
            call(103, CommProfile.Login.iD, CommProfile.Login.Request.newBuilder().setSessionId(auth.getSessionId())
                    .setUserId(auth.getUserId()).build());
        }

        void read() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    long[] h = OttTcpServer.readHeader(in);
                    byte[] body = new byte[(int) h[2]];
                    in.readFully(body);
                    if (h[1] != 0) replies.put(h[1], body);
                    else pushes.add(new Object[]{(int) h[0], body});
                }
            } catch (IOException e) {
                // closed
            }
        }

        /** Sends a request frame and returns the server's reply (parsed with the operation's extension). */
        public <T> CommModel.Reply call(int type, ExtensionLite<CommModel.Reply, T> ext, MessageLite request) throws Exception {
            long id = send(type, request);
            session.poll(() -> replies.containsKey(id));
            byte[] body = replies.remove(id);
            if (body == null) throw new AssertionError("no reply to " + type);
            ExtensionRegistryLite reg = ExtensionRegistryLite.newInstance();
            reg.add(ext);
            return CommModel.Reply.parseFrom(body, reg);
        }

        /** Sends a request frame and returns its id, without waiting (the app does not run meanwhile). */
        public long send(int type, MessageLite request) throws IOException {
            long id = ids.incrementAndGet();
            synchronized (out) {
                out.write(OttTcpServer.frame(type, id, request.toByteArray()));
                out.flush();
            }
            return id;
        }

        /** The next push of this frame type (others are skipped), or null after ~15 s (the app keeps running meanwhile). */
        public <T> T push(int type, ExtensionLite<CommModel.Receive, T> ext) throws Exception {
            for (int i = 0; i < 300; i++) {
                session.idle();
                Object[] p = pushes.poll(50, TimeUnit.MILLISECONDS);
                if (p == null || (int) p[0] != type) continue;
                ExtensionRegistryLite reg = ExtensionRegistryLite.newInstance();
                reg.add(ext);
                return CommModel.Receive.parseFrom((byte[]) p[1], reg).getExtension(ext);
            }
            return null;
        }

        public void close() throws IOException {
            socket.close();
        }
    }

    /** The chats whose views the app refreshes (each reply that stores a chat posts one once it is stored). */
    public static class ChatViews {
        public final java.util.List<vn.briveren.ott.model.Chat> stored = new java.util.concurrent.CopyOnWriteArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(vn.briveren.ott.pubsub.event.UpdateChatViewEvent e) {
            if (e.chat != null) stored.add(e.chat);
        }
    }
}
