/*
 * Stores the call wake-up state as a single int under one key in the sip_pref preferences, so
 * every component using these helpers reads the same value. setState writes any int without
 * checking it against the constants. The two checks treat a key that was never written as NONE.
 */
package vn.briveren.ott.utils.notification;

import android.content.Context;

import vn.briveren.ott.provider.PreferenceProvider;

public class CallWakeUpState {
    public static final int NONE             = 0;
    public static final int INCOMING_CALL    = 1;
    public static final int CALL_ENDED       = 2;
    public static final int CALL_CONNECTED   = 3;

    public static void setState(Context context, int callWakeUpState){
        PreferenceProvider preferenceProvider = PreferenceProvider.getInstance(context, "sip_pref");
        preferenceProvider.setRKInt("CALL_WAKE_UP_STATE", callWakeUpState);
    }

    public static boolean isConnected(Context context){
        PreferenceProvider preferenceProvider = PreferenceProvider.getInstance(context, "sip_pref");
        int callWakeUpState = preferenceProvider.getRKInt("CALL_WAKE_UP_STATE", NONE);
        return callWakeUpState == CALL_CONNECTED;
    }

    public static boolean isEnded(Context context){
        PreferenceProvider preferenceProvider = PreferenceProvider.getInstance(context, "sip_pref");
        int callWakeUpState = preferenceProvider.getRKInt("CALL_WAKE_UP_STATE", NONE);
        return callWakeUpState == CALL_ENDED;
    }
}
