package sip.stack.swig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the pjsua stand-in (see org.pjsip.pjsua.pjsuaJNI): the media settings and codec list.
 */
public class SipMediaConfig extends SwigObject {
    public boolean enableEchoCancellation;
    public final Map<String, SipCodec> codecs = new LinkedHashMap<>();
}
