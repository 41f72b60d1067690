package app.location;

import android.os.IInterface;

/**
 * Binder interface com.google.android.gms.location.IDeviceOrientationListener; the app only
 * passes it along to unregister, so it declares no calls.
 */
public interface IDeviceOrientationListener extends IInterface {
}
