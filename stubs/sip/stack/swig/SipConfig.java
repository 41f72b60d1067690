package sip.stack.swig;

/**
 * Part of the pjsua stand-in (see org.pjsip.pjsua.pjsuaJNI): the stack settings.
 */
public class SipConfig extends SwigObject {
    public boolean enableIce;
    public int localPort;
    public boolean enableVoipOverEdge3g;
    public int logLevel;
    public SipMediaConfig mediaConfig;
}
