package sip.stack.swig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Part of the pjsua stand-in (see org.pjsip.pjsua.pjsuaJNI): the stack state of a device with no
 * audio. It keeps the callback, whether the stack is started, and the registered accounts
 * (account id to config). Status 0 means success, as in pjsua. Registering connects to the
 * account's proxy (host:port), which is the OTT stand-in's stub.ott.SipRelay (a few-line text
 * protocol, no SIP); the relay's lines reach voip.pjsua.bridge.PjsuaCalls. Events reach the
 * callback on the stack's own thread ("sip-stack").
 */
public final class SipStack {
    public static final int PJ_SUCCESS = 0;
    /** Returned when the stack is not started (pjsua's PJ_EINVALIDOP). */
    public static final int PJ_EINVALIDOP = 70013;

    private static SipCallback callback;
    private static SipConfig config;
    private static final Map<Integer, SipAccountConfig> ACCOUNTS = new HashMap<>();
    private static int nextAccountId = 0;
    private static Socket relay;
    private static PrintWriter out;
    private static String user;
    private static String domain;
    private static final ExecutorService EVENTS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "sip-stack");
        t.setDaemon(true);
        return t;
    });

    private SipStack() {
    }

    public static synchronized void setCallback(SipCallback cb) {
        callback = cb;
    }

    /** Delivers an event to the callback set at that time, on the stack's thread. */
    public static void event(Consumer<SipCallback> e) {
        EVENTS.execute(() -> {
            SipCallback cb;
            synchronized (SipStack.class) {
                cb = callback;
            }
            if (cb != null) {
                e.accept(cb);
            }
        });
    }

    public static synchronized int init(SipConfig sipConfig) {
        config = sipConfig;
        return PJ_SUCCESS;
    }

    /** Registers the account and returns its id (>= 0), or a negative status when not started. */
    public static synchronized int registerAccount(SipAccountConfig account) {
        if (config == null) {
            return -PJ_EINVALIDOP;
        }
        final int id = nextAccountId++;
        ACCOUNTS.put(id, account);
        // As in pjsua, the outcome reaches the callback later: 200 once the relay answers, 503 when
        // it can't be reached.
        new Thread(() -> connect(id, account), "sip-reg").start();
        return id;
    }

    private static void connect(int id, SipAccountConfig account) {
        boolean answered = false;
        try {
            String proxy = account.proxy;
            Socket s = new Socket(proxy.substring(0, proxy.lastIndexOf(':')), Integer.parseInt(proxy.substring(proxy.lastIndexOf(':') + 1)));
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            synchronized (SipStack.class) {
                close();
                relay = s;
                out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
                user = account.username;
                domain = account.server;
                out.println("REGISTER " + user);
            }
            String reply = in.readLine();
            event(cb -> cb.onRegState(id, "REGISTERED".equals(reply) ? 200 : 403));
            answered = true;
            for (String line; (line = in.readLine()) != null; ) {
                voip.pjsua.bridge.PjsuaCalls.received(line.split(" "));
            }
        } catch (IOException | RuntimeException e) {
            if (!answered) {
                event(cb -> cb.onRegState(id, 503));
            }
        }
    }

    /** Sends a line to the relay; false when not connected. */
    public static synchronized boolean send(String line) {
        if (out == null) {
            return false;
        }
        out.println(line);
        return true;
    }

    /** The registered user name (the SIP account's username), or null. */
    public static synchronized String user() {
        return user;
    }

    /** The registered account's SIP domain, or null. */
    public static synchronized String domain() {
        return domain;
    }

    private static void close() {
        if (relay != null) {
            try {
                relay.close();
            } catch (IOException e) {
                // already closed
            }
        }
        relay = null;
        out = null;
        user = null;
    }

    public static synchronized int unregisterAccount(int accountId) {
        if (ACCOUNTS.remove(accountId) == null) {
            return PJ_EINVALIDOP;
        }
        close();
        return PJ_SUCCESS;
    }

    public static int destroy() {
        voip.pjsua.bridge.PjsuaCalls.forceRelease();
        synchronized (SipStack.class) {
            ACCOUNTS.clear();
            config = null;
            close();
        }
        return PJ_SUCCESS;
    }
}
