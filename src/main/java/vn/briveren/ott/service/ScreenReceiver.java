/*
 * Turns screen broadcasts into core standby changes. Screen-off marks the screen as off and enters
 * standby, unless a call is being received or a fullscreen flag is set in "sip_pref".
 * User-present, sent on unlock, clears the flag and leaves standby. Screen-on only logs, so
 * standby lasts until the user unlocks.
 */
package vn.briveren.ott.service;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.OttCore;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.utils.Utils;

public class ScreenReceiver extends BroadcastReceiver {

    public static final String TAG = "ScreenReceiver";

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        Utils.logCall(TAG + " onReceive");
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            AppLog.tagApp().e(TAG + " ACTION_SCREEN_OFF");
            Utils.logCall(TAG + " ACTION_SCREEN_OFF");
            // screen off
            OttCore.getInstance().isScreenOff = true;
            PreferenceProvider prf = PreferenceProvider.getInstance(context, "sip_pref");
            // Both preferences default to false. For example, with RECEIVE_CALLING true during an
            // incoming call, standby is skipped, though the screen-off flag is still set.
            if (!prf.getRKBoolean("RECEIVE_CALLING", false)&& !prf.getRKBoolean("IN_FULLSCREEN", false))
                OttCore.getInstance().enterStandbyMode();

        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            Utils.logCall(TAG + " ACTION_SCREEN_ON");
            AppLog.tagApp().e(TAG + " ACTION_SCREEN_ON");
            // screen on
        } else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            Utils.logCall(TAG + " ACTION_USER_PRESENT");
            AppLog.tagApp().e(TAG + " ACTION_USER_PRESENT");
            // The flag is cleared and exitStandbyMode runs on every unlock, even if standby was
            // never entered.
            OttCore.getInstance().isScreenOff = false;
            OttCore.getInstance().exitStandbyMode();
            // unlock
        }
    }
}
