package app.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

import p.o.a.c.n1.d0_2;
import p.o.a.d.l.e;
import p.o.a.d.l.f;
import p.o.a.d.l.g_2;
import p.o.a.d.l.j_2;
import p.o.a.d.tasks.i_2;

/**
 * Checks whether GPS is on and, if it is not, starts a settings check that can ask the user to
 * turn location on.
 */
public class GpsSettingsHelper {

    public interface GpsStateCallback {
        void onResult(boolean isEnabled);
    }

    public Context context;
    public LocationManager locationManager;
    public j_2 settingsClient;
    public f settingsRequest;

    public GpsSettingsHelper(Context context) {
        this.context = context;
        this.locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        this.settingsClient = e.b(context);

        LocationRequest locationRequest = LocationRequest.x();
        locationRequest.m(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.p(10000L);
        locationRequest.a(2000L);
        ArrayList<LocationRequest> requests = new ArrayList<>();
        requests.add(locationRequest);
        settingsRequest = new f(requests, false, false);
    }

    public void checkLocationSettings(GpsStateCallback callback) {
        // When the GPS provider is already on, the settings check is skipped and callback gets
        // true at once.
        if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if(callback != null) {
                callback.onResult(true);
            }
        } else {
            i_2<g_2> checkingTask = settingsClient.a(settingsRequest);

            // From here on, context is cast to Activity, so this branch needs the helper to be
            // built with an Activity; a plain Context throws ClassCastException.
            checkingTask.a((Activity) context, new GpsSuccessListener(callback));

            checkingTask.a((Activity) context, new p.o.a.d.r.e() {
                @Override
                public void a(Exception e) {
                    // 6: the settings can be fixed by asking the user
                    if (((p.o.a.d.g.m.b) e).a.b == 6) {
                        try {
                            p.o.a.d.g.m.b resolvable = (p.o.a.d.g.m.i_2) e;
                            Activity activity = (Activity) context;
                            Status status = resolvable.a();
                            if (status.x()) {
                                PendingIntent resolution = status.d;
                                d0_2.a(resolution);
                                // The user's answer returns to the activity's onActivityResult
                                // with request code 1001, so that handler must match it. callback
                                // is never invoked from this failure path.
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
