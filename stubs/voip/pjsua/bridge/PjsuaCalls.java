package voip.pjsua.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the pjsua stand-in (see org.pjsip.pjsua.pjsuaJNI): call control of a device with no
 * audio. It keeps a table of calls (id, remote URI, state, start time, hold, digits sent) so the
 * project's call screens can run; no SIP message is sent and no sound is played. Status 0 means
 * success, as in pjsua.
 */
public final class PjsuaCalls {
    public static final int PJ_SUCCESS = 0;
    public static final int PJ_ENOTFOUND = 70006;

    private static final class Call {
        final String uri;
        final String preferredUri;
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
        call.answered = true;
        call.startTime = System.currentTimeMillis();
        return PJ_SUCCESS;
    }

    public static synchronized int declineCall(int callId) {
        return releaseCall(callId);
    }

    public static synchronized int releaseCall(int callId) {
        Call call = CALLS.get(callId);
        if (call == null || !call.active) {
            return PJ_ENOTFOUND;
        }
        call.active = false;
        return PJ_SUCCESS;
    }

    public static synchronized void forceRelease() {
        for (Call call : CALLS.values()) {
            call.active = false;
        }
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
