package sip.stack.swig;

/**
 * Part of the pjsua stand-in (see org.pjsip.pjsua.pjsuaJNI): one codec entry (name, enabled flag).
 */
public class SipCodec extends SwigObject {
    public String codecName;
    public int param;
}
