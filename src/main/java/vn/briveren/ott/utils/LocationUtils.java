/*
 * Helpers for location sharing: formatting a distance in meters as text, showing dialogs that lead
 * the user to the system location settings, and classifying which location providers are on into
 * one of the LOCATION_* codes. The dialogs and the provider check both need an Activity, and the
 * provider check logs each failure through AppLog instead of throwing.
 */
package vn.briveren.ott.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.R;

public class LocationUtils
{
    /**
     * Result codes of getShareLocationProvider; codes 1 and 2 are returned when only the network
     * provider or only the GPS provider is off, 3 when both are off and 4 when the service could
     * not be obtained.
     */
    public static final int LOCATION_SUCCESS = 0;
    public static final int LOCATION_BY_WIFI_NOT_SUPPORT = 1;
    public static final int LOCATION_BY_GPS_NOT_SUPPORT = 2;
    public static final int LOCATION_BY_BOTH_NOT_SUPPORT = 3;
    public static final int LOCATION_ERROR_SERVICE = 4;

    /**
     * Truncates rather than rounds: 999.9 gives "999 m", and since the cast happens before the
     * integer division, 1999.9 gives "1 km"; negative values fall in the meter branch.
     */
    public static String approDistance(double distance)
    {
        String temp;

        if (distance < 1000)
            temp = (int)distance + " m";
        else

            temp = ((int)distance / 1000) + " km";

        return temp;
    }

    /**
     * Shows a warning dialog whose positive button opens the system location source settings,
     * while not now just dismisses it.
     */
    public static void showLocationSettings(final Activity activity)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.warning));
        builder.setMessage(activity.getResources().getString(R.string.share_location_setting_message));
        builder.setPositiveButton(activity.getResources().getString(R.string.setting), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivity(intent);
            }
        });

        builder.setNegativeButton(activity.getResources().getString(R.string.not_now), null);
        builder.create().show();

    }

    /**
     * Same flow as showLocationSettings with only a different message; the button opens the same
     * location source settings screen.
     */
    public static void showWirelessSetttings(final Activity activity)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.warning));
        builder.setMessage(activity.getResources().getString(R.string.share_location_setting_message_wifi));
        builder.setPositiveButton(activity.getResources().getString(R.string.setting), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivity(intent);
            }
        });
        builder.setNegativeButton(activity.getResources().getString(R.string.not_now), null);
        builder.create().show();
    }

    /**
     * Each provider check is guarded separately, so a failure in one is logged and counted as
     * disabled while the other is still checked.
     */
    public static int getShareLocationProvider(final Activity activity)
    {
        LocationManager locationManager = null;
        try
        {
            locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        }
        catch (Exception e)
        {
            String errorString = "Error Services: ";
            errorString = errorString + e.getMessage();
            AppLog.tagApp().detailError(errorString);
            // Returned only when getSystemService throws; a null manager instead makes both checks
            // throw, which leads to LOCATION_BY_BOTH_NOT_SUPPORT.
            return LOCATION_ERROR_SERVICE;
        }

        boolean gpsEnabled = false;
        boolean networkEnabled = false;

        try
        {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        catch (Exception ex)
        {
            String errorString = "Error GPS: ";
            errorString = errorString + ex.getMessage();
            AppLog.tagApp().detailError(errorString);
        }

        try
        {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        catch (Exception ex)
        {
            String errorString = "Error Net: ";
            errorString = errorString + ex.getMessage();
            AppLog.tagApp().detailError(errorString);
        }

        // Decision table: both off gives 3, GPS on with network off gives 1, GPS off with network
        // on gives 2, and both on gives 0.
        if (!gpsEnabled && !networkEnabled)
            return LOCATION_BY_BOTH_NOT_SUPPORT;

        if (gpsEnabled && !networkEnabled)
            return LOCATION_BY_WIFI_NOT_SUPPORT;

        if (!gpsEnabled && networkEnabled)
            return LOCATION_BY_GPS_NOT_SUPPORT;

        return LOCATION_SUCCESS;
    }
}
