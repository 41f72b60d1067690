/*
 * Client side of a remote location service: it connects through the base client, turns the
 * returned binder into a service interface, and sends each request as a parcel over a numbered
 * transaction. Listener registrations are tracked in three maps so that disconnect can send a
 * removal for every one still registered before the connection drops. Each method that touches a
 * map locks it; requestLocationUpdates and disconnect lock the client first, so when both locks
 * are held the client lock comes first. Checks against the service's advertised features choose
 * between newer and older transactions for mock mode and last location.
 */
package app.location.internal;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.common.Feature;
import app.common.api.internal.CallbackHolder;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.BaseImplementation.ResultHolder;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import vendor.services.mobile.common.util.CommonUtil;
import vendor.services.mobile.play.location.LocationStatusListener;
import com.google.android.gms.common.api.internal.TaskUtil;
import app.location.LastLocationQuery;
import app.location.LocationFeatures;
import com.google.android.gms.location.LocationSettingsRequest;

public final class LocationClientImpl extends GmsClient {
    /**
     * Last mock-mode value sent by setMockMode; disconnect reads it to switch mock mode off before
     * disconnecting.
     */
    public boolean mockMode;
    /**
     * Holds one ListenerHolder per callback key, reused across repeated requests for the same key
     * so the service sees the same binder for that key each time; entries leave through
     * removeLocationUpdates or disconnect.
     */
    public final Map<CallbackHolder.Key, ListenerHolder> listenerHolders = new HashMap<CallbackHolder.Key, ListenerHolder>();
    /**
     * Disconnect sends a version-2 removal on transaction 59 for each value, then empties the map.
     */
    public final Map<Object, LocationListenerProxy> locationProxies = new HashMap<Object, LocationListenerProxy>();
    /**
     * Disconnect sends a LocationUpdateRequest removal on transaction 75 for each value, then
     * empties the map.
     */
    public final Map<Object, PendingRequestCallback> pendingCallbacks = new HashMap<Object, PendingRequestCallback>();
    /**
     * Sent to the service under the key client_name in the extra arguments bundle.
     */
    public final String clientName;

    /**
     * Finds or creates the ListenerHolder for the callback's key, then sends a version-1
     * PendingLocationRequest on transaction 59 carrying that holder, the request, the fused
     * callback and a tag.
     */
    public final void requestLocationUpdates(LocationRequestInternal locationRequestInternal, CallbackHolder callbackHolder, FusedLocationCallback fusedLocationCallback) throws RemoteException {
        CallbackHolder.Key key = callbackHolder.key;
        // A null key means the holder was cleared, for example by removeLocationUpdates calling
        // clearReferences on this same CallbackHolder; the call is logged with a stack trace and
        // nothing is sent.
        if (key == null) {
            Log.e("LocationClientImpl", "requested location updates on dead listener", new RuntimeException());
            return;
        }
        LocationClientImpl locationClientImpl = this;
        synchronized (locationClientImpl) {
            ListenerHolder listenerHolder;
            Map<CallbackHolder.Key, ListenerHolder> map = this.listenerHolders;
            // The map has its own lock because removeLocationUpdates takes only that lock, not the
            // client's.
            synchronized (map) {
                listenerHolder = this.listenerHolders.get(key);
                if (listenerHolder == null) {
                    listenerHolder = new ListenerHolder(callbackHolder);
                    this.listenerHolders.put(key, listenerHolder);
                }
            }
            LocationManagerService locationManagerService = (LocationManagerService) this.getService();
            String type = key.type;
            // IdentityHashCode ignores any equals or hashCode override on the listener, so two
            // equal listener objects still get distinct tags.
            int identity = System.identityHashCode(key.listener);
            String typeText = String.valueOf(type);
            // Capacity is the type text plus 12: one character for '@' and up to 11 for an int
            // such as -2147483648; a null type becomes "null".
            StringBuilder builder = new StringBuilder(typeText.length() + 12);
            builder.append(type).append("@").append(identity);
            // Example: type "loc" with identity 1234 gives the tag "loc@1234", which the request
            // carries in its clientName slot as field 8.
            String tag = builder.toString();
            PendingLocationRequest pendingLocationRequest = new PendingLocationRequest(1, locationRequestInternal, null, listenerHolder, null, (IBinder) fusedLocationCallback, tag);
            RemoteBinderProxy proxy = (LocationManagerProxy) locationManagerService;
            Parcel parcel = proxy.newRequestParcel();
            ParcelUtil.writeParcelable(parcel, pendingLocationRequest);
            proxy.transact(59, parcel);
            return;
        }
    }

    /**
     * Before the base disconnect runs, sends a removal for every tracked registration while the
     * connection is still up, clears each map, and turns mock mode off if it was on.
     */
    @Override
    public final void disconnect() {
        LocationClientImpl locationClientImpl = this;
        synchronized (locationClientImpl) {
            // Removals are attempted only while connected; otherwise the maps keep their entries
            // and only the base disconnect runs.
            if (this.isConnected()) {
                try {
                    Map<Object, LocationListenerProxy> proxies = this.locationProxies;
                    synchronized (proxies) {
                        for (LocationListenerProxy listenerProxy : this.locationProxies.values()) {
                            LocationManagerService locationManagerService = (LocationManagerService) this.getService();
                            PendingLocationRequest pendingLocationRequest = new PendingLocationRequest(2, null, listenerProxy, null, null, null, null);
                            RemoteBinderProxy proxy = (LocationManagerProxy) locationManagerService;
                            Parcel parcel = proxy.newRequestParcel();
                            ParcelUtil.writeParcelable(parcel, pendingLocationRequest);
                            proxy.transact(59, parcel);
                        }
                        // Clearing inside the same lock, after the loop, stops other threads
                        // holding this lock from changing the map while removals are being sent.
                        this.locationProxies.clear();
                    }
                    Map<CallbackHolder.Key, ListenerHolder> holders = this.listenerHolders;
                    synchronized (holders) {
                        for (ListenerHolder listenerHolder : this.listenerHolders.values()) {
                            LocationManagerService locationManagerService = (LocationManagerService) this.getService();
                            PendingLocationRequest pendingLocationRequest = PendingLocationRequest.forListener(listenerHolder, null);
                            RemoteBinderProxy proxy = (LocationManagerProxy) locationManagerService;
                            Parcel parcel = proxy.newRequestParcel();
                            ParcelUtil.writeParcelable(parcel, pendingLocationRequest);
                            proxy.transact(59, parcel);
                        }
                        this.listenerHolders.clear();
                    }
                    Map<Object, PendingRequestCallback> callbacks = this.pendingCallbacks;
                    synchronized (callbacks) {
                        for (PendingRequestCallback pendingRequestCallback : this.pendingCallbacks.values()) {
                            LocationManagerService locationManagerService = (LocationManagerService) this.getService();
                            LocationUpdateRequest locationUpdateRequest = new LocationUpdateRequest(2, null, pendingRequestCallback, null);
                            RemoteBinderProxy proxy = (LocationManagerProxy) locationManagerService;
                            Parcel parcel = proxy.newRequestParcel();
                            ParcelUtil.writeParcelable(parcel, locationUpdateRequest);
                            proxy.transact(75, parcel);
                        }
                        this.pendingCallbacks.clear();
                    }
                    // The StatusCallback passed here ignores whatever status it receives.
                    if (this.mockMode) {
                        this.setMockMode(false, new StatusCallback());
                    }
                }
                catch (Exception exception) {
                    // Any failure, such as the service going away mid-loop, is logged and ends the
                    // cleanup early; maps not yet reached keep their entries, but super.disconnect
                    // below still runs.
                    Log.e("LocationClientImpl", "Client disconnected before listeners could be cleaned up", exception);
                }
            }
            super.disconnect();
            return;
        }
    }

    /**
     * When the service advertises MOCK_MODE_CALLBACK, sends the flag with the status callback on
     * transaction 84; otherwise sends only the flag on transaction 12 and completes the callback
     * here with RESULT_SUCCESS. The mockMode field is updated only after the send returns, so it
     * stays unchanged if transact throws.
     */
    public final void setMockMode(boolean enabled, IStatusCallback statusCallback) throws RemoteException {
        if (this.isFeatureAvailable(LocationFeatures.MOCK_MODE_CALLBACK)) {
            RemoteBinderProxy proxy = (LocationManagerProxy) this.getService();
            Parcel parcel = proxy.newRequestParcel();
            ParcelUtil.writeBoolean(parcel, enabled);
            ParcelUtil.writeInterface(parcel, statusCallback);
            proxy.transact(84, parcel);
        } else {
            RemoteBinderProxy proxy = (LocationManagerProxy) this.getService();
            Parcel parcel = proxy.newRequestParcel();
            ParcelUtil.writeBoolean(parcel, enabled);
            proxy.transact(12, parcel);
            Status status = Status.RESULT_SUCCESS;
            ((StatusCallback) statusCallback).onResult(status);
        }
        this.mockMode = enabled;
    }

    /**
     * Finds the first available feature with the required name and requires its version to be at
     * least the required one. Example: required version 2 against an entry of version 3 gives
     * true, and against version 1 gives false; a null list or no entry with that name gives false.
     */
    public final boolean isFeatureAvailable(Feature required) {
        Feature[] available = this.getAvailableFeatures();
        if (available == null) {
            return false;
        }
        int count = available.length;
        int index = 0;
        Feature match;
        // only the first feature with the required name is compared
        while (true) {
            if (index >= count) {
                match = null;
                break;
            }
            match = available[index];
            if (required.getName().equals(match.getName())) {
                break;
            }
            index++;
        }
        if (match == null) {
            return false;
        }
        return match.getVersion() >= required.getVersion();
    }

    /**
     * Both arguments are checked before any parcel is built. The holder is wrapped in a
     * SettingsCallbackStub binder that is written after the request and followed by a null string,
     * then sent on transaction 63.
     */
    public final void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, ResultHolder resultHolder, String tag) throws RemoteException {
        CommonUtil.checkArgument(locationSettingsRequest != null, (Object) "locationSettingsRequest can't be null nor empty.");
        CommonUtil.checkArgument(resultHolder != null, (Object) "listener can't be null.");
        SettingsCallbackStub settingsCallbackStub = new SettingsCallbackStub(resultHolder);
        RemoteBinderProxy proxy = (LocationManagerProxy) this.getService();
        Parcel parcel = proxy.newRequestParcel();
        ParcelUtil.writeParcelable(parcel, locationSettingsRequest);
        ParcelUtil.writeInterface(parcel, settingsCallbackStub);
        parcel.writeString(null);
        proxy.transact(63, parcel);
    }

    /**
     * With LAST_LOCATION_REQUEST available, sends the query and callback on transaction 82;
     * otherwise makes a blocking transaction 7 call, reads a Location from the reply, and
     * completes the callback's task itself with RESULT_SUCCESS.
     */
    public final void getLastLocation(LastLocationQuery request, LocationStatusCallback callback) {
        try {
            if (this.isFeatureAvailable(LocationFeatures.LAST_LOCATION_REQUEST)) {
                RemoteBinderProxy proxy = (LocationManagerProxy) this.getService();
                Parcel parcel = proxy.newRequestParcel();
                ParcelUtil.writeParcelable(parcel, request);
                ParcelUtil.writeInterface(parcel, callback);
                proxy.transact(82, parcel);
                return;
            }
            Status status = Status.RESULT_SUCCESS;
            RemoteBinderProxy proxy = (LocationManagerProxy) this.getService();
            Parcel parcel = proxy.newRequestParcel();
            // This method owns the reply parcel: it is recycled on a runtime failure or after the
            // Location is read, while the finally block recycles the request parcel in every case.
            Parcel reply = Parcel.obtain();
            try {
                proxy.proxy.transact(7, parcel, reply, 0);
                // ReadException rethrows any exception the service wrote into the reply, before
                // the Location is read.
                reply.readException();
            }
            catch (RuntimeException runtimeException) {
                reply.recycle();
                throw runtimeException;
            }
            finally {
                parcel.recycle();
            }
            Location location = ParcelUtil.readParcelable(reply, Location.CREATOR);
            reply.recycle();
            TaskUtil.setResultOrApiException(status, location, ((LocationStatusListener) callback).completion);
            return;
        }
        catch (Throwable throwable) {
            // Every throwable, including RemoteException and the runtime exceptions rethrown
            // above, leaves unchanged; this throw is never reached because rethrowUnchecked throws
            // first.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Removes the holder for the key and nulls its CallbackHolder's listener and key, so a later
     * requestLocationUpdates with that same CallbackHolder is refused as a dead listener. A
     * removal for the holder and the optional fused callback goes out on transaction 59; an
     * unknown key sends nothing.
     */
    public final void removeLocationUpdates(CallbackHolder.Key key, FusedLocationCallback fusedLocationCallback) throws RemoteException {
        CommonUtil.checkNotNull((Object) key, (Object) "Invalid null listener key");
        Map<CallbackHolder.Key, ListenerHolder> map = this.listenerHolders;
        synchronized (map) {
            ListenerHolder listenerHolder = this.listenerHolders.remove(key);
            if (listenerHolder != null) {
                // Because clearing comes before the transaction, the holder no longer refers to
                // the listener even if transact throws.
                listenerHolder.clearReferences();
                LocationManagerService locationManagerService = (LocationManagerService) this.getService();
                PendingLocationRequest pendingLocationRequest = PendingLocationRequest.forListener(listenerHolder, fusedLocationCallback);
                RemoteBinderProxy proxy = (LocationManagerProxy) locationManagerService;
                Parcel parcel = proxy.newRequestParcel();
                ParcelUtil.writeParcelable(parcel, pendingLocationRequest);
                proxy.transact(59, parcel);
            }
            return;
        }
    }

    public LocationClientImpl(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks connectionListener, OnConnectionFailedListener failureListener, String clientName) {
        super(context, looper, 23, settings, connectionListener, failureListener);
        this.clientName = clientName;
    }

    /**
     * Returns null for a null binder; a binder in this process that already implements
     * LocationManagerService is used directly, and any other binder is wrapped in a
     * LocationManagerProxy.
     */
    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        LocationManagerService locationManagerService;
        if (binder == null) {
            locationManagerService = null;
        } else {
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
            locationManagerService = iInterface instanceof LocationManagerService ? (LocationManagerService) iInterface : new LocationManagerProxy(binder);
        }
        return locationManagerService;
    }

    @Override
    public final int getMinApkVersion() {
        return 11717000;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return LocationFeatures.ALL;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        Bundle bundle = new Bundle();
        bundle.putString("client_name", this.clientName);
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    public final boolean usesClientTelemetry() {
        return true;
    }

    // rethrows checked exceptions such as RemoteException without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is, without
        // wrapping.
        throw (T) thrown;
    }
}
