package sip.stack.swig;

/**
 * Part of the pjsua stand-in (see org.pjsip.pjsua.pjsuaJNI): the SIP account to register.
 */
public class SipAccountConfig extends SwigObject {
    public int enableNat;
    public String username;
    public String password;
    public String server;
    public String proxy;
    public int registerTimeout;
    public int regFirstRetryInterval;
    public int rtpPort;
    public int keepAlive;
}
