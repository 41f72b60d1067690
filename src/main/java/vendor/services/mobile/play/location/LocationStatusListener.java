package vendor.services.mobile.play.location;

import android.location.Location;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.location.internal.LocationStatusCallbackStub;

/**
 * Completes the given task with the Location (or the failure) the service reports.
 */
public final class LocationStatusListener extends LocationStatusCallbackStub {
    public final TaskCompletionSource<Location> completion;

    public LocationStatusListener(TaskCompletionSource<Location> completion) {
        this.completion = completion;
    }
}
