/*
 * Lazily created singleton that collects the fingerprint and keyguard system services and reports
 * whether fingerprint use is possible. The constructor obtains the services only on API level M
 * and later, and builds a FingerprintAuthHandler only when a FingerprintManager exists.
 * isAvailable returns false unless all three objects are present, and otherwise defers to
 * WalletUtils.canUseFingerprint.
 */
package app.ui.fingerprint;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import app.common.log.FingerprintAuthHandler;
import app.util2.WalletUtils;

public class FingerprintHelper {
    public static FingerprintHelper instance;
    public FingerprintManager fingerprintManager = null;
    public KeyguardManager  keyguardManager = null;
    public FingerprintAuthHandler fingerprintAuth ;


    /**
     * Only the first caller's context decides which services are fetched; later calls return the
     * same instance and ignore their context.
     */
    public static FingerprintHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FingerprintHelper(context);
        }
        return instance;
    }

    public FingerprintHelper(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            fingerprintManager = context.getSystemService(FingerprintManager.class);

            if(fingerprintManager != null)
                fingerprintAuth = new FingerprintAuthHandler(fingerprintManager, null, null, new FingerprintCallback());
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            keyguardManager = context.getSystemService(KeyguardManager.class);
    }


    public boolean isAvailable(Context context) {
        // The LOLLIPOP check always passes whenever the services exist, because they are only set
        // on M and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            if (keyguardManager != null && fingerprintAuth != null && fingerprintManager != null) {
                return WalletUtils.canUseFingerprint(context, keyguardManager, fingerprintAuth);
            }

        return false;
    }

    /**
     * The success callback is empty, so a successful scan through this handler triggers no action.
     */
    public static class FingerprintCallback implements FingerprintAuthHandler.FingerprintAuthListener {

        @Override
        public void onSuccess() {
        }

    }
}
