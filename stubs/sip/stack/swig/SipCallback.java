package sip.stack.swig;

/**
 * Part of the pjsua stand-in (see org.pjsip.pjsua.pjsuaJNI): the receiver of stack events. The
 * project's callback overrides nothing, so it has no members.
 */
public class SipCallback {
}
