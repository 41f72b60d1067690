package vn.fenbeno.utils;

import pay.core.data.config.app.env.build.AppEnvironment;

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
}
