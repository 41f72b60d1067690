package app.location;

import android.os.IInterface;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Binder interface com.google.android.gms.location.ILocationCallback (code 1: result, code 2:
 * availability).
 */
public interface ILocationUpdateCallback extends IInterface {
    void onLocationResult(LocationResult result);

    void onLocationAvailability(LocationAvailability availability);
}
