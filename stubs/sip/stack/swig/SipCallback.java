package sip.stack.swig;

/**
 * Part of the pjsua stand-in (see org.pjsip.pjsua.pjsuaJNI): the receiver of stack events.
 * onRegState reports the outcome of an account registration (SIP status code, 200 = registered),
 * as pjsua's on_reg_state does; the project's SipStack overrides it.
 */
public class SipCallback {
    public void onRegState(int accountId, int statusCode) {
    }
}
