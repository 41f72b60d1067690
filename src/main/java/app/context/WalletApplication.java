/*
 * Derives a device identifier at app start and passes it to WalletUtils, then publishes itself as
 * a static Context and initializes FingerprintHelper. The identifier comes from Build.SERIAL or a
 * random UUID, which is then saved, when the sys.serialnumber property is unset; otherwise
 * WalletUtils.generateUuid is used. getAppContext serves code without a Context, and onTerminate
 * clears the observer registry.
 */
package app.context;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.UUID;

import app.common.log.Logger;
import app.util2.WalletUtils;
import app.observer.DataObserverAdapter;
import app.ui.fingerprint.FingerprintHelper;

public class WalletApplication extends Application {

    public static final String TAG = WalletApplication.class.getSimpleName();
    public static Context instance;
    public final DataObserverAdapter registry = new DataObserverAdapter();


    @Override
    public void onCreate() {
        super.onCreate();

        getApplicationContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE).edit();

        try {
            // SystemProperties is not in the public SDK, so its get(key, default) is reached by
            // reflection; it returns the default when the property is unset.
            Class<?> c = Class.forName("android.os.SystemProperties");
            String SERIAL;
            Method get = c.getMethod("get", String.class, String.class);
            String uuid = (String) (get.invoke(c, "sys.serialnumber", "Error"));
            if (uuid.equals("Error"))
            {
                SERIAL = Build.SERIAL;
                if (SERIAL == null || SERIAL.equals("")) {
                    SERIAL = UUID.randomUUID().toString();
                }
                // Build.SERIAL can report unknown when the serial is unavailable, so that case
                // also gets a random UUID.
                if (SERIAL.equalsIgnoreCase("unknown")) {
                    SERIAL = UUID.randomUUID().toString();
                }
                uuid = SERIAL;
                // Tạo ra số UUID mới và lưu lại
                if(uuid != null && !uuid.equals(""))
                {
                    WalletUtils.saveUuid(getApplicationContext(), uuid);
                }
            }
            else
            {
                // Tạo UUID và lưu lại
                WalletUtils.generateUuid(getApplicationContext());
            }

            WalletUtils.getUuid(getApplicationContext());
            Logger.log(TAG, Logger.LogCategory.UI, " - serialNumber = " + uuid);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // Assigned after the try block, so the static instance is set even when the identifier
        // steps throw.
        instance = this;
        FingerprintHelper.getInstance(this);
    }

    @Override
    public void onTerminate() {
        if (registry != null && registry.observers != null) {
            registry.observers.clear();
        }
        super.onTerminate();
    }

    public static Context getAppContext() {
        Context context;
        synchronized (WalletApplication.class) {
            context = WalletApplication.instance;
        }

        return context;
    }
}
