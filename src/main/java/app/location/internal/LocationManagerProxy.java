/*
 * Binder proxy for the location manager service interface; it declares no calls beyond those of
 * RemoteBinderProxy.
 */
package app.location.internal;

import android.os.IBinder;

public final class LocationManagerProxy extends RemoteBinderProxy implements LocationManagerService {
    public LocationManagerProxy(IBinder proxy) {
        super(proxy, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }
}
