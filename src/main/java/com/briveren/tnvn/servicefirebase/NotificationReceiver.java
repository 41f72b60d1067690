/*
 * Handles a push broadcast. It first logs device conditions through Utils.logCall: background
 * restriction, charging, battery level and network type. If the intent has extras, a call_id push
 * goes to NotificationUtils and handling ends there. Any other push stores its action and
 * content_id under the JsonUtils keys ref_object_type and ref_object_id, and plays the default
 * notification sound when an action is present.
 */
package com.briveren.tnvn.servicefirebase;

import app.data.local.prefs.JsonUtils;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;

import app.dialog.AppUtils;
import androidx.legacy.content.WakefulBroadcastReceiver;

import vn.briveren.ott.utils.Utils;
import vn.briveren.ott.utils.notification.NotificationUtils;

public class NotificationReceiver extends WakefulBroadcastReceiver {

    public NotificationReceiver() {
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        AppUtils.doNothing();
        Utils.logCall("\n\n\n\n\n\n\nNotificationReceiver Message FCM\n\n");
        String strStatusAll = "";
        boolean isBackgroundRestricted = false;
        // isBackgroundRestricted exists only from API 28, so older devices report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            isBackgroundRestricted = activityManager.isBackgroundRestricted();
        }

        final int osVersion = android.os.Build.VERSION.SDK_INT;
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        boolean isCharging = bm.isCharging();
        // BATTERY_PROPERTY_CAPACITY gives the remaining charge as a percentage.
        int batPercent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

        //network type
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService (Context.CONNECTIVITY_SERVICE);
        String networkType = "";
        // The checks run in order. No active or connecting network gives Not connect. Mobile is
        // tested before Wi-Fi, so a device that reports both as connected logs Mobile network.
        // Anything else logs Unknown.
        if (connManager!=null){
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            if(networkInfo == null || !networkInfo.isConnectedOrConnecting()){
                networkType = "Not connect";
            } else if(connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                    && connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != null
                    && connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED){
                networkType = "Mobile network";
            }else if(connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                    && connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() != null
                    && connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
                //now connected through the WIFI
                networkType = "Wifi network";
            }else{
                //New unknow network
                networkType = "Unknown";
            }
        }else{
            //New unknow network
            networkType = "Unknown";
        }
        //log infor
        Utils.logCall("NotificationReceiver "+
                "isBackgroundRestricted = "+isBackgroundRestricted+
                " isCharging = "+isCharging+
                " Battery percent = "+batPercent+
                " network type = " +networkType);

        strStatusAll = "isBackgroundRestricted = "+isBackgroundRestricted+
                " isCharging = "+isCharging+
                " Battery percent = "+batPercent+
                " network type = " +networkType;


        AppUtils.doNothing();

        Bundle bundle = intent.getExtras();
        // Without extras, only the logging above happens.
        if (bundle != null) {

            // Incoming call push
            if (intent.hasExtra("call_id")) {

                String callIdText = "call_id = " + bundle.getString("call_id", "call_id");
                Utils.logCall("TOOLCALL - 1. RECEIVE Firebase  CallId = " + bundle.getString("call_id", "call_id"));

                // The whole bundle is passed on as received.
                NotificationUtils.getInstance().notificationPayloadFCMCall(context,bundle);


                return;
            }

            String ref_object_type = "";
            String ref_object_id = "";

            // Both keys are cleared first, so a push that lacks a field leaves that key empty
            // instead of stale. Example: action "open" with no content_id stores ref_object_type
            // "open" and ref_object_id "".
            JsonUtils.put("ref_object_type", "");
            JsonUtils.put("ref_object_id", "");

            ref_object_type = bundle.getString("action", "");
            ref_object_id = bundle.getString("content_id", "");

            // The sound plays only for pushes with a non-empty action.
            if (!ref_object_type.equals("")) {
                playDefaultRingtone(context);
                JsonUtils.put("ref_object_type", ref_object_type);
            }

            if (!ref_object_id.equals("")) {
                JsonUtils.put("ref_object_id", ref_object_id);
            }
            String storedTypeText = "bundle():" + JsonUtils.getString("ref_object_type", ref_object_type);
            String storedIdText = "bundle():" + JsonUtils.getString("ref_object_id", ref_object_type);


        }
    }

    /**
     * Plays the system's default notification sound once. Any exception is caught and its stack
     * trace printed, so a missing sound does not stop onReceive.
     */
    public void playDefaultRingtone(Context context) {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(context, notification);
            ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
