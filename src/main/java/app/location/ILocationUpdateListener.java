package app.location;

import android.location.Location;
import android.os.IInterface;

/**
 * Binder interface com.google.android.gms.location.ILocationListener (code 1: onLocationChanged).
 */
public interface ILocationUpdateListener extends IInterface {
    void onLocationChanged(Location location);
}
