package sip.stack.swig;

/**
 * Part of the pjsua stand-in (see org.pjsip.pjsua.pjsuaJNI): the receiver of stack events, on the stack's own thread.
 * onRegState reports the outcome of an account registration (SIP status code, 200 = registered), as pjsua's
 * on_reg_state does; onIncomingCall and onCallState are pjsua's on_incoming_call and on_call_state (invite state
 * numbers as pjsip's, with the last SIP status code). The project's SipStack overrides them.
 */
public class SipCallback {
    public static final int SMT_INV_STATE_CALLING = 1, SMT_INV_STATE_INCOMING = 2, SMT_INV_STATE_EARLY = 3,
            SMT_INV_STATE_CONNECTING = 4, SMT_INV_STATE_CONFIRMED = 5, SMT_INV_STATE_DISCONNECTED = 6;

    public void onRegState(int accountId, int statusCode) {
    }

    public void onIncomingCall(int callId, String remoteUri) {
    }

    public void onCallState(int callId, int state, int statusCode) {
    }
}
