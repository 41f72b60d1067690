package app.location.internal;

import android.os.IBinder;

/**
 * The descriptor must match FusedLocationCallbackStub's, or the remote token check fails.
 */
public final class FusedLocationCallbackProxy extends RemoteBinderProxy implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder proxy) {
        super(proxy, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
