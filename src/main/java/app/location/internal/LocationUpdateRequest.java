/*
 * Parcelable request that LocationClientImpl.disconnect sends on transaction 75, holding a
 * version, an optional DeviceOrientationRequest, a listener binder and a fused callback.
 * WriteToParcel lays these out as fields 1 to 4 inside a header, and LocationUpdateRequestCreator
 * reads them back and passes the raw binders to the constructor, which turns each into an
 * interface.
 */
package app.location.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import lib.vendor.mobile.services.internal.parcel.safe.AbstractSafeParcelable;
import vendor.services.mobile.common.util.CommonUtil;
import app.location.DeviceOrientationListenerStub;
import app.location.IDeviceOrientationListener;

public final class LocationUpdateRequest extends AbstractSafeParcelable {
    /**
     * Rebuilds requests from parcels; a parcel without field 1 yields version 1.
     */
    public static final Parcelable.Creator<LocationUpdateRequest> CREATOR = new LocationUpdateRequestCreator();
    public final int version;
    public final DeviceOrientationRequest request;
    public final IDeviceOrientationListener locationCallback;
    public final FusedLocationCallback fusedCallback;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int headerPosition = CommonUtil.beginHeader(out);
        int versionValue = this.version;
        // header of field 1: id 1, length 4
        out.writeInt(262145);
        out.writeInt(versionValue);
        CommonUtil.writeParcelable(out, 2, this.request, flags, false);
        IInterface callback = this.locationCallback;
        // A null interface is written as a null binder instead of calling asBinder on it.
        CommonUtil.writeIBinder(out, 3, callback == null ? null : callback.asBinder(), false);
        IInterface fused = this.fusedCallback;
        CommonUtil.writeIBinder(out, 4, fused != null ? fused.asBinder() : null, false);
        CommonUtil.finishHeader(out, headerPosition);
    }

    public LocationUpdateRequest(int version, DeviceOrientationRequest deviceOrientationRequest, IBinder listenerBinder, IBinder fusedBinder) {
        this.version = version;
        this.request = deviceOrientationRequest;
        FusedLocationCallback fused = null;
        this.locationCallback = listenerBinder == null ? null : DeviceOrientationListenerStub.asInterface(listenerBinder);
        if (fusedBinder != null) {
            IInterface local = fusedBinder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            // A binder in this process that already implements FusedLocationCallback is used
            // directly; any other binder is wrapped in a FusedLocationCallbackProxy.
            fused = local instanceof FusedLocationCallback ? (FusedLocationCallback) local : new FusedLocationCallbackProxy(fusedBinder);
        }
        this.fusedCallback = fused;
    }
}
