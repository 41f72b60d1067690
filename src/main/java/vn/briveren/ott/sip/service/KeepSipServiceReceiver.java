/*
 * When it receives a broadcast, logs an error and restarts the service in the foreground through
 * SipService.startSipForegroundService.
 */
package vn.briveren.ott.sip.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import vn.briveren.ott.AppLog;

public class KeepSipServiceReceiver extends BroadcastReceiver {

    public static final String TAG = "KeepSipServiceReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.tagApp().e(TAG + " KeepSipServiceReceiver Service tried to stop xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
        SipService.startSipForegroundService(context);
    }
}
