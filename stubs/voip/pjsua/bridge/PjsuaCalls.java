package voip.pjsua.bridge;

import java.util.HashMap;
import java.util.Map;

import sip.stack.swig.SipCallback;
import sip.stack.swig.SipStack;

/**
 * Part of the pjsua stand-in (see org.pjsip.pjsua.pjsuaJNI): call control of a device with no
 * audio. It keeps a table of calls (id, remote URI, state, start time, hold, digits sent) and
 * carries them over the relay that sip.stack.swig.SipStack registered with (stub.ott.SipRelay):
 * a call sends INVITE to the URI's user; the callee's stack reports onIncomingCall and EARLY (and
 * sends RINGING: the caller gets EARLY); answerCall sends ANSWER (both sides CONFIRMED);
 * releaseCall/declineCall send BYE (the other side DISCONNECTED). A call nobody registered for is
 * never answered. No sound is played. Status 0 means success, as in pjsua.
 */
public final class PjsuaCalls {
    public static final int PJ_SUCCESS = 0;
    public static final int PJ_ENOTFOUND = 70006;

    private static final class Call {
        final String uri;
        final String preferredUri;
        String token;
        boolean incoming;
        boolean active = true;
        boolean answered;
        boolean held;
        long startTime;
        final StringBuilder digits = new StringBuilder();

        Call(String uri, String preferredUri) {
            this.uri = uri;
            this.preferredUri = preferredUri;
        }
    }

    private static final Map<Integer, Call> CALLS = new HashMap<>();
    private static int nextCallId = 0;
    private static int lastCallId = -1;
    private static boolean muted;

    private PjsuaCalls() {
    }

    private static synchronized int open(String uri, String preferredUri) {
        if (uri == null || uri.isEmpty()) {
            return -PJ_ENOTFOUND;
        }
        int id = nextCallId++;
        Call call = new Call(uri, preferredUri);
        call.token = SipStack.user() + "/" + id;
        if (!SipStack.send("INVITE " + call.token + " " + uri.substring(uri.indexOf("sip:") + 4, uri.indexOf('@')))) {
            return SipStack.PJ_EINVALIDOP;
        }
        call.startTime = System.currentTimeMillis();
        CALLS.put(id, call);
        lastCallId = id;
        return PJ_SUCCESS;
    }

    /** Starts a free (app-to-app) call to the SIP URI. */
    public static int makeCall(String uri, String preferredUri) {
        return open(uri, preferredUri);
    }

    /** Starts a call out to a phone number (with an optional preferred caller URI). */
    public static int makeOutgoingCall(String uri, String preferredUri) {
        return open(uri, preferredUri);
    }

    /** The id of the call just placed or received, or -1. */
    public static synchronized int createCall() {
        return lastCallId;
    }

    public static synchronized boolean isCallActive(int callId) {
        Call call = CALLS.get(callId);
        return call != null && call.active;
    }

    public static synchronized int answerCall(int callId) {
        Call call = CALLS.get(callId);
        if (call == null || !call.active) {
            return PJ_ENOTFOUND;
        }
        if (call.incoming && !call.answered) {
            SipStack.send("ANSWER " + call.token);
            state(callId, SipCallback.SMT_INV_STATE_CONFIRMED, 200);
        }
        call.answered = true;
        call.startTime = System.currentTimeMillis();
        return PJ_SUCCESS;
    }

    public static synchronized int declineCall(int callId) {
        return end(callId, 603);
    }

    public static synchronized int releaseCall(int callId) {
        Call call = CALLS.get(callId);
        return end(callId, call != null && call.answered ? 200 : 487);
    }

    private static int end(int callId, int status) {
        Call call = CALLS.get(callId);
        if (call == null || !call.active) {
            return PJ_ENOTFOUND;
        }
        call.active = false;
        SipStack.send("BYE " + call.token + " " + status);
        return PJ_SUCCESS;
    }

    public static synchronized void forceRelease() {
        for (int id : CALLS.keySet()) {
            releaseCall(id);
        }
    }

    /** A line from the relay: INVITE token caller, RINGING token, ANSWER token, BYE token status. */
    public static synchronized void received(String[] line) {
        if (line[0].equals("INVITE")) {
            int id = nextCallId++;
            Call call = new Call("<sip:" + line[2] + "@" + SipStack.domain() + ">", null);
            call.token = line[1];
            call.incoming = true;
            CALLS.put(id, call);
            lastCallId = id;
            SipStack.send("RINGING " + call.token);
            SipStack.event(cb -> cb.onIncomingCall(id, call.uri));
            state(id, SipCallback.SMT_INV_STATE_EARLY, 180);
            return;
        }
        for (Map.Entry<Integer, Call> e : CALLS.entrySet()) {
            Call call = e.getValue();
            if (!call.active || !line[1].equals(call.token)) {
                continue;
            }
            if (line[0].equals("RINGING")) {
                state(e.getKey(), SipCallback.SMT_INV_STATE_EARLY, 180);
            } else if (line[0].equals("ANSWER")) {
                call.answered = true;
                call.startTime = System.currentTimeMillis();
                state(e.getKey(), SipCallback.SMT_INV_STATE_CONFIRMED, 200);
            } else if (line[0].equals("BYE")) {
                call.active = false;
                state(e.getKey(), SipCallback.SMT_INV_STATE_DISCONNECTED, Integer.parseInt(line[2]));
            }
        }
    }

    private static void state(int callId, int state, int status) {
        SipStack.event(cb -> cb.onCallState(callId, state, status));
    }

    public static synchronized void resetCall(int callId) {
        CALLS.remove(callId);
        if (lastCallId == callId) {
            lastCallId = -1;
        }
    }

    public static synchronized int getActiveCallCount() {
        int count = 0;
        for (Call call : CALLS.values()) {
            if (call.active) {
                count++;
            }
        }
        return count;
    }

    /** Seconds since the call was answered (0 when not answered). */
    public static synchronized int getCallDuration(int callId) {
        Call call = CALLS.get(callId);
        if (call == null || !call.answered) {
            return 0;
        }
        return (int) ((System.currentTimeMillis() - call.startTime) / 1000);
    }

    public static synchronized void playDigits(int callId, String digits) {
        Call call = CALLS.get(callId);
        if (call != null && digits != null) {
            call.digits.append(digits);
        }
    }

    public static synchronized void playInfoDigits(int callId, String digits) {
        playDigits(callId, digits);
    }

    public static synchronized int holdCall(int callId) {
        Call call = CALLS.get(callId);
        if (call == null || !call.active) {
            return PJ_ENOTFOUND;
        }
        call.held = true;
        return PJ_SUCCESS;
    }

    public static synchronized int unholdCall(int callId) {
        Call call = CALLS.get(callId);
        if (call == null || !call.active) {
            return PJ_ENOTFOUND;
        }
        call.held = false;
        return PJ_SUCCESS;
    }

    public static synchronized void setMute(boolean mute) {
        muted = mute;
    }
}
