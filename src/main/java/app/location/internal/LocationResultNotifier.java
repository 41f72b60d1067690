/*
 * Notifier holding one LocationResult; when a CallbackHolder dispatches it, it casts the listener
 * to LocationCallback and calls onLocationResult with that result, and its done hook does nothing.
 */
package app.location.internal;

import com.google.android.gms.location.LocationResult;

import app.common.api.internal.CallbackHolder;
import com.google.android.gms.location.LocationCallback;

public final class LocationResultNotifier implements CallbackHolder.Notifier {
    public final LocationResult result;

    public LocationResultNotifier(LocationResult locationResult) {
        this.result = locationResult;
    }

    @Override
    public final void notifyDone() {
    }

    @Override
    public final void notifyListener(Object listener) {
        ((LocationCallback) listener).onLocationResult(this.result);
    }
}
