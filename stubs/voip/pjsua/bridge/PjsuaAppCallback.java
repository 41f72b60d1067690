package voip.pjsua.bridge;

import sip.stack.swig.SipCallback;

/**
 * Part of the pjsua stand-in (see org.pjsip.pjsua.pjsuaJNI): the app-side callback base.
 */
public class PjsuaAppCallback extends SipCallback {
}
