/*
 * Listener binder that turns each delivered Location into a LocationNotifier and hands it to its
 * CallbackHolder; delivery is synchronized, so locations reach the holder one at a time.
 */
package app.location.internal;

import android.location.Location;

import app.common.api.internal.CallbackHolder;
import app.location.LocationUpdateListenerStub;

public final class LocationListenerProxy extends LocationUpdateListenerStub {
    public CallbackHolder listenerHolder;

    public final synchronized void deliverLocation(Location location) {
        CallbackHolder holder = this.listenerHolder;
        LocationNotifier locationNotifier = new LocationNotifier(location);
        holder.dispatch(locationNotifier);
    }
}
