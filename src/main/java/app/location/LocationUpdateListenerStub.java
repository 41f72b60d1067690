package app.location;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.location.internal.LocationBinderStub;
import app.location.internal.LocationListenerProxy;
import app.location.internal.ParcelUtil;
import app.location.internal.RemoteBinderProxy;

public abstract class LocationUpdateListenerStub extends LocationBinderStub implements ILocationUpdateListener {
    public static final String DESCRIPTOR = "com.google.android.gms.location.ILocationListener";

    public LocationUpdateListenerStub() {
        super(DESCRIPTOR);
    }

    /**
     * A binder of this process is used directly; a remote one gets a proxy that sends code 1.
     */
    public static ILocationUpdateListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof ILocationUpdateListener ? (ILocationUpdateListener) local : new Proxy(binder);
    }

    @Override
    public final void onLocationChanged(Location location) {
        ((LocationListenerProxy) this).deliverLocation(location);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        this.onLocationChanged(ParcelUtil.readParcelable(data, Location.CREATOR));
        return true;
    }

    public static final class Proxy extends RemoteBinderProxy implements ILocationUpdateListener {
        public Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }

        @Override
        public final void onLocationChanged(Location location) {
            Parcel data = this.newRequestParcel();
            ParcelUtil.writeParcelable(data, location);
            this.transact(1, data);
        }
    }
}
