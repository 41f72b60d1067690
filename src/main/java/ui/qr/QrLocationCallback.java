/*
 * Stores each location fix on the QR fragment and, when a scanned code is waiting for coordinates,
 * submits the check-in.
 */
package ui.qr;

import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.briveren.media.congress.ui.fragment_qr.QrFragment;

import com.google.android.gms.location.LocationCallback;

public class QrLocationCallback extends LocationCallback {

    public final QrFragment fragment;

    public QrLocationCallback(QrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        if (result == null) {
            return;
        }
        // Every non-null location overwrites the last, so the last one in the batch wins.
        for (Location location : result.getLocations()) {
            if (location != null) {
                fragment.latitude = String.valueOf(location.getLatitude());
                fragment.longitude = String.valueOf(location.getLongitude());
            }
        }
        // locationReady is set by QrStatusListener when a scan arrived before coordinates did;
        // clearing it stops later updates from submitting again.
        if (fragment.locationReady) {
            QrFragment.submitCheckIn(fragment);
            fragment.locationReady = false;
        }
    }
}
