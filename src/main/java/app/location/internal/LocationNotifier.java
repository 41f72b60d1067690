/*
 * Notifier holding a single Location, which a CallbackHolder dispatches to a LocationListener's
 * onLocationChanged; LocationListenerProxy creates one for each delivered location, and its done
 * hook does nothing.
 */
package app.location.internal;

import android.location.Location;

import app.common.api.internal.CallbackHolder;
import com.google.android.gms.location.LocationListener;

public final class LocationNotifier implements CallbackHolder.Notifier {
    public final Location location;

    public LocationNotifier(Location location) {
        this.location = location;
    }

    @Override
    public final void notifyDone() {
    }

    @Override
    public final void notifyListener(Object listener) {
        ((LocationListener) listener).onLocationChanged(this.location);
    }
}
