package sip.stack.swig;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the pjsua stand-in (see org.pjsip.pjsua.pjsuaJNI): the stack state of a device with no
 * audio. It keeps the callback, whether the stack is started, and the registered accounts
 * (account id to config). Status 0 means success, as in pjsua.
 */
public final class SipStack {
    public static final int PJ_SUCCESS = 0;
    /** Returned when the stack is not started (pjsua's PJ_EINVALIDOP). */
    public static final int PJ_EINVALIDOP = 70013;

    private static SipCallback callback;
    private static SipConfig config;
    private static final Map<Integer, SipAccountConfig> ACCOUNTS = new HashMap<>();
    private static int nextAccountId = 0;

    private SipStack() {
    }

    public static synchronized void setCallback(SipCallback cb) {
        callback = cb;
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
        // As in pjsua, the outcome reaches the callback later, on the stack's own thread. With no
        // SIP server behind this stand-in, a stored account counts as registered (200).
        final SipCallback cb = callback;
        if (cb != null) {
            new Thread(() -> cb.onRegState(id, 200), "sip-reg").start();
        }
        return id;
    }

    public static synchronized int unregisterAccount(int accountId) {
        return ACCOUNTS.remove(accountId) != null ? PJ_SUCCESS : PJ_EINVALIDOP;
    }

    public static synchronized int destroy() {
        ACCOUNTS.clear();
        config = null;
        voip.pjsua.bridge.PjsuaCalls.forceRelease();
        return PJ_SUCCESS;
    }
}
