/*
 * Notifier carrying one LocationAvailability value that a CallbackHolder dispatches to the
 * listener's onLocationAvailability; the listener must be a LocationCallback for the cast to
 * succeed, and the done hook does nothing.
 */
package app.location.internal;

import com.google.android.gms.location.LocationAvailability;

import app.common.api.internal.CallbackHolder;
import com.google.android.gms.location.LocationCallback;

public final class LocationAvailabilityNotifier implements CallbackHolder.Notifier {
    public final LocationAvailability availability;

    public LocationAvailabilityNotifier(LocationAvailability locationAvailability) {
        this.availability = locationAvailability;
    }

    @Override
    public final void notifyDone() {
    }

    @Override
    public final void notifyListener(Object listener) {
        ((LocationCallback) listener).onLocationAvailability(this.availability);
    }
}
