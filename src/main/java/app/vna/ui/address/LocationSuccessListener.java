/*
 * Success callback for a device location request, holding the task that owns it. On a non-null
 * Location it writes latitude and longitude onto the task's home activity. In both cases it then
 * calls detectCurrentLocation and dismisses the task's loader.
 */
package app.vna.ui.address;

import android.location.Location;
import android.util.Log;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity.UIV3VNAHomeActivity;

/**
 * Receives the device location and hands it to the home activity.
 */
public class LocationSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Location> {

    public final UIV3VNAHomeActivity.LocationTask activity;

    /**
     * Task that owns this callback.
     */
    public LocationSuccessListener(UIV3VNAHomeActivity.LocationTask homeTask) {
        activity = homeTask;
    }

    @Override
    public void onSuccess(Location location) {
        // A null location leaves the activity's latitude and longitude unchanged, so
        // detectCurrentLocation works with whatever values the activity already has.
        if (null == location) {
            activity.homeActivity.detectCurrentLocation();
            activity.loader.dismiss();
        } else {
            // The coordinates are stored before detectCurrentLocation runs, so that call sees the
            // new position.
            activity.homeActivity.latitude = location.getLatitude();
            activity.homeActivity.longitude = location.getLongitude();
            activity.homeActivity.detectCurrentLocation();
            activity.loader.dismiss();
            Log.d("lat and lon", "" + location.getLatitude());
        }
    }
}
