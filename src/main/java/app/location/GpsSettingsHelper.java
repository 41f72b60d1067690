/*
 * Checks whether GPS is on and, if it is not, asks Google Play services whether the device
 * location settings meet a high-accuracy request. An enabled GPS provider or a successful settings
 * check reports true through GpsStateCallback; the latter goes through GpsSuccessListener. A
 * failure with a resolvable status starts the system dialog for result with request code 1001.
 * That outcome goes to the activity's onActivityResult, not to the callback, and other failures
 * report nothing. The context must be an Activity, because it is cast to one for the listeners and
 * for starting the dialog.
 */
package app.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;


public class GpsSettingsHelper {

    public interface GpsStateCallback {
        void onResult(boolean isEnabled);
    }

    public Context context;
    public LocationManager locationManager;
    public SettingsClient settingsClient;
    public LocationSettingsRequest settingsRequest;

    public GpsSettingsHelper(Context context) {
        this.context = context;
        this.locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        this.settingsClient = LocationServices.getSettingsClient(context);

        // High accuracy, with updates every 10 s and none faster than every 2 s. This only
        // describes what the settings check must satisfy; no updates are requested here.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(2000L);
        ArrayList<LocationRequest> requests = new ArrayList<>();
        requests.add(locationRequest);
        // setAlwaysShow(false) lets Play services decide how the prompt looks, and
        // setNeedBle(false) leaves Bluetooth out of the requirements.
        settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(false).setNeedBle(false).build();
    }

    public void checkLocationSettings(GpsStateCallback callback) {
        // A fast path that avoids the Play services round trip when the GPS provider is already
        // enabled.
        if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if(callback != null) {
                callback.onResult(true);
            }
        } else {
            Task<LocationSettingsResponse> checkingTask = settingsClient.checkLocationSettings(settingsRequest);

            // Listeners registered with an Activity are removed when that activity stops, so a
            // result that arrives later is dropped.
            checkingTask.addOnSuccessListener((Activity) context, new GpsSuccessListener(callback));

            checkingTask.addOnFailureListener((Activity) context, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // 6: the settings can be fixed by asking the user
                    if (e instanceof ApiException && ((ApiException) e).getStatusCode() == 6) {
                        try {
                            // The cast relies on status 6 failures being resolvable exceptions.
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            Activity activity = (Activity) context;
                            if (resolvable.getResolution() != null) {
                                PendingIntent resolution = resolvable.getResolution();
                                Preconditions.checkNotNull(resolution);
                                // The dialog's result returns to this activity with request code
                                // 1001; the caller must handle it there.
                                activity.startIntentSenderForResult(resolution.getIntentSender(), 1001, null, 0, 0, 0);
                            }
                        } catch (IntentSender.SendIntentException sendEx) {
                            // Ignore the error.
                        }
                    }
                }
            });
        }

    }

}
