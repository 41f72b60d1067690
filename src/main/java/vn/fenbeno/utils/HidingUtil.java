package vn.fenbeno.utils;

import app.common.log.AppEnvironment;

public class HidingUtil {
    static {
        // Runs once when the class is first used, before any native method can be called; if the
        // library cannot be loaded, an UnsatisfiedLinkError is thrown instead.
        System.loadLibrary("appvnptpay");
    }
    public native String getBearKeyDev();
    public native String getBearKeyPro();
    public native String getAESKey();
    public native String getSecretKeyWallet();
    public native String getSecretKeyPayment();
    public native String getSecretKeyCollection();
    public native String getSecretKeyMas();
    public native String getPathUrlPro();


    // The key depends on the build environment
    public String getSecretKey()
    {
        // Returns the fixed string when PRD equals LIVE2, otherwise the native Mas key.
        if(AppEnvironment.Mode.PRD==AppEnvironment.Mode.LIVE2){return "96f;h;<44ef;66gefgd<ifigd834eg:3";}else{return getSecretKeyMas();}
    }

    public native String decryptKey(String s);

    /** The payment (appgw) signing key, still encoded: callers pass it through decryptKey. */
    public String a() {
        return getSecretKeyPayment();
    }

    /** The collection (partner inquiry) signing key, decoded by the native library. */
    public String getDecryptedKey() {
        return decryptKey(getSecretKeyCollection());
    }
}
