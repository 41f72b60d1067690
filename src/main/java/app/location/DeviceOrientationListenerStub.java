package app.location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.location.internal.LocationBinderStub;
import app.location.internal.RemoteBinderProxy;

public abstract class DeviceOrientationListenerStub extends LocationBinderStub implements IDeviceOrientationListener {
    public static final String DESCRIPTOR = "com.google.android.gms.location.IDeviceOrientationListener";

    public DeviceOrientationListenerStub() {
        super(DESCRIPTOR);
    }

    public static IDeviceOrientationListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof IDeviceOrientationListener ? (IDeviceOrientationListener) local : new Proxy(binder);
    }

    /**
     * No orientation call is handled here.
     */
    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }

    public static final class Proxy extends RemoteBinderProxy implements IDeviceOrientationListener {
        public Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }
    }
}
