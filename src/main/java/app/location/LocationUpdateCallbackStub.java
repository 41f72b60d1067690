package app.location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import app.location.internal.ListenerHolder;
import app.location.internal.LocationAvailabilityNotifier;
import app.location.internal.LocationBinderStub;
import app.location.internal.LocationResultNotifier;
import app.location.internal.ParcelUtil;
import app.location.internal.RemoteBinderProxy;

public abstract class LocationUpdateCallbackStub extends LocationBinderStub implements ILocationUpdateCallback {
    public static final String DESCRIPTOR = "com.google.android.gms.location.ILocationCallback";

    public LocationUpdateCallbackStub() {
        super(DESCRIPTOR);
    }

    public static ILocationUpdateCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof ILocationUpdateCallback ? (ILocationUpdateCallback) local : new Proxy(binder);
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        ((ListenerHolder) this).listener.dispatch(new LocationResultNotifier(result));
    }

    @Override
    public final void onLocationAvailability(LocationAvailability availability) {
        ((ListenerHolder) this).listener.dispatch(new LocationAvailabilityNotifier(availability));
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            this.onLocationResult(ParcelUtil.readParcelable(data, LocationResult.CREATOR));
            return true;
        }
        if (code == 2) {
            this.onLocationAvailability(ParcelUtil.readParcelable(data, LocationAvailability.CREATOR));
            return true;
        }
        return false;
    }

    public static final class Proxy extends RemoteBinderProxy implements ILocationUpdateCallback {
        public Proxy(IBinder binder) {
            super(binder, DESCRIPTOR);
        }

        @Override
        public final void onLocationResult(LocationResult result) {
            Parcel data = this.newRequestParcel();
            ParcelUtil.writeParcelable(data, result);
            this.transact(1, data);
        }

        @Override
        public final void onLocationAvailability(LocationAvailability availability) {
            Parcel data = this.newRequestParcel();
            ParcelUtil.writeParcelable(data, availability);
            this.transact(2, data);
        }
    }
}
