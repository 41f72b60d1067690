/*
 * Parcelable request that LocationClientImpl sends on transaction 59, both to register listeners
 * (version 1, with a request, a ListenerHolder in the update-callback slot, and a tag) and to
 * remove them (version 2, with only the binder being removed). WriteToParcel writes the version as
 * field 1 and the optional members as fields 2 to 6 and 8, with each null interface written as a
 * null binder. The constructor takes raw binders and converts each non-null one to its interface.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import lib.vendor.mobile.services.internal.parcel.safe.AbstractSafeParcelable;
import vendor.services.mobile.common.util.CommonUtil;
import app.location.ILocationUpdateCallback;
import app.location.ILocationUpdateListener;
import app.location.LocationUpdateCallbackStub;
import app.location.LocationUpdateListenerStub;

public final class PendingLocationRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PendingLocationRequest> CREATOR = new PendingLocationRequestCreator();
    public final int version;
    public final LocationRequestInternal request;
    public final ILocationUpdateListener callback;
    public final PendingIntent pendingIntent;
    public final ILocationUpdateCallback listener;
    public final FusedLocationCallback fusedCallback;
    /**
     * RequestLocationUpdates stores its type@identity tag here, while removals leave it null.
     */
    public final String clientName;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int headerPosition = CommonUtil.beginHeader(out);
        int versionValue = this.version;
        // header of field 1: id 1, length 4
        out.writeInt(262145);
        out.writeInt(versionValue);
        CommonUtil.writeParcelable(out, 2, this.request, flags, false);
        IInterface listenerInterface = this.callback;
        CommonUtil.writeIBinder(out, 3, listenerInterface == null ? null : listenerInterface.asBinder(), false);
        CommonUtil.writeParcelable(out, 4, this.pendingIntent, flags, false);
        IInterface callbackInterface = this.listener;
        CommonUtil.writeIBinder(out, 5, callbackInterface == null ? null : callbackInterface.asBinder(), false);
        IInterface fused = this.fusedCallback;
        CommonUtil.writeIBinder(out, 6, fused != null ? fused.asBinder() : null, false);
        CommonUtil.writeString(out, 8, this.clientName, false);
        CommonUtil.finishHeader(out, headerPosition);
    }

    /**
     * Each binder becomes an interface only when it is non-null, so absent slots stay null and are
     * written as null binders.
     */
    public PendingLocationRequest(int version, LocationRequestInternal locationRequestInternal, IBinder listenerBinder, IBinder callbackBinder, PendingIntent pendingIntent, IBinder fusedBinder, String clientName) {
        this.version = version;
        this.request = locationRequestInternal;
        // Disconnect puts LocationListenerProxy objects in this slot, while ListenerHolder objects
        // go to the update-callback slot below.
        this.callback = listenerBinder == null ? null : LocationUpdateListenerStub.asInterface(listenerBinder);
        this.pendingIntent = pendingIntent;
        this.listener = callbackBinder == null ? null : LocationUpdateCallbackStub.asInterface(callbackBinder);
        FusedLocationCallback fused = null;
        if (fusedBinder != null) {
            // As in LocationUpdateRequest, a same-process FusedLocationCallback is reused as is,
            // and any other binder is wrapped in a FusedLocationCallbackProxy.
            IInterface local = fusedBinder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            fused = local instanceof FusedLocationCallback ? (FusedLocationCallback) local : new FusedLocationCallbackProxy(fusedBinder);
        }
        this.fusedCallback = fused;
        this.clientName = clientName;
    }

    /**
     * Builds the version-2 removal used by removeLocationUpdates and disconnect, with only the
     * update callback and, when given, the fused callback set. Both are cast to IBinder, so the
     * objects passed must be binders, which ListenerHolder is, since requestLocationUpdates passes
     * it where an IBinder is required.
     */
    public static PendingLocationRequest forListener(ILocationUpdateCallback updateCallback, FusedLocationCallback fusedLocationCallback) {
        return new PendingLocationRequest(2, null, null, (IBinder) updateCallback, null, fusedLocationCallback == null ? null : (IBinder) fusedLocationCallback, null);
    }
}
