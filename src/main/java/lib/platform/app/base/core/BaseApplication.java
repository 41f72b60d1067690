package lib.platform.app.base.core;

import app.context.WalletApplication;
import app.core.SdkApplication;
import app.ui.fingerprint.FingerprintHelper;

/**
 * The one Application of the process: the e-government chain above it (SdkApplication ...
 * DorriNexApplication) builds its component in onCreate, and the wallet reads this object through
 * WalletApplication's static instance.
 */
public class BaseApplication extends SdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        WalletApplication.instance = this;
        FingerprintHelper.getInstance(this);
    }
}
