/*
 * Turns a successful location-settings check into GpsStateCallback.onResult(true). A null callback
 * is allowed, and the response contents are never inspected.
 */
package app.location;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class GpsSuccessListener implements OnSuccessListener<LocationSettingsResponse> {

    public final GpsSettingsHelper.GpsStateCallback callback;

    public GpsSuccessListener(GpsSettingsHelper.GpsStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(LocationSettingsResponse response) {
        if (this.callback != null) {
            this.callback.onResult(true);
        }
    }
}
