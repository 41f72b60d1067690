/*
 * Turns the platform's phone-state and outgoing-call broadcasts into callbacks for call start,
 * call end and missed calls, which subclasses override; here the callbacks do nothing. onReceive
 * maps the state extra to a TelephonyManager constant and passes it to onCallStateChanged. That
 * method compares the new state with the previous one to pick a callback. The last state, start
 * time, direction and number live in static fields, so they carry over between the separate
 * receiver objects that handle each broadcast within one process.
 */
package vn.briveren.ott.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

import vn.briveren.ott.utils.Utils;

public class GSMCallReceiver extends BroadcastReceiver {

    public static final String TAG = "GSMCallReceiver";

    /**
     * These fields are static so the state seen by one broadcast is still there when the next
     * arrives; all instances share them.
     */
    public static Date       callStartTime;
    public static boolean    isIncoming;
    public static String     savedNumber;
    /**
     * Starts as IDLE, so the first OFFHOOK seen is treated as the start of an outgoing call.
     */
    public static int        lastState = TelephonyManager.CALL_STATE_IDLE;

    /**
     * Constructor
     */
    public GSMCallReceiver() {
    }

        /**
        * Deal with actual cases
        */
        public void onCallStateChanged(Context context, int state, String incomingNumberStr) {
                switch (state) {
                        case TelephonyManager.CALL_STATE_RINGING: {
                                isIncoming = true;
                                callStartTime = new Date();
                                savedNumber = incomingNumberStr;
                                onIncomingCallStarted(context, incomingNumberStr, callStartTime);
                                break;
                        }

                        case TelephonyManager.CALL_STATE_OFFHOOK: {

                                // Transition of ringing->offhook are pickups of
                                // incoming calls.
                                // Nothing done on them
                                if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                                        isIncoming = false;
                                        callStartTime = new Date();
                                        // Uses savedNumber, which was set earlier by
                                        // NEW_OUTGOING_CALL or left over from the last ringing
                                        // call, because this branch ignores the number passed in.
                                        onOutgoingCallStarted(context, savedNumber, callStartTime);
                                }

                                break;
                        }
                        case TelephonyManager.CALL_STATE_IDLE: {

                                // Went to idle-state. It can come from IDLE, OFFHOOK or
                                // RINGING.
                                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                                        // Transition of ringing->idle should be as from declined or missed.
                                        onMissedCall(context, savedNumber, callStartTime);
                                } else if (isIncoming) {
                                        // isIncoming is still true from RINGING, so an answered
                                        // incoming call ends here. For example, RINGING, OFFHOOK,
                                        // IDLE gives onIncomingCallStarted, then
                                        // onIncomingCallEnded, with no callback when the call is
                                        // answered.
                                        onIncomingCallEnded(context, savedNumber, callStartTime, new Date());
                                } else {
                                        onOutgoingCallEnded(context, savedNumber, callStartTime, new Date());
                                }
                                break;
                        }
                }
                // Updated after the switch so each branch above compares against the previous
                // state.
                lastState = state;
        }

        public void onIncomingCallStarted(Context ctx, String phoneNumber, Date startTime) {
        }

        public void onOutgoingCallStarted(Context ctx, String phoneNumber, Date startTime) {
        }

        public void onIncomingCallEnded(Context ctx, String phoneNumber, Date startTime, Date end) {
        }

        public void onOutgoingCallEnded(Context ctx, String phoneNumber, Date startTime, Date end) {
        }

        public void onMissedCall(Context ctx, String phoneNumber, Date start) {
        }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null || intent.getExtras() == null) {
            Utils.logCall(TAG + " onReceive intent == null || intent.getExtras == null");
            return;
        }

        String state = "";
        String incomingNumberStr = "";

        // The outgoing-call broadcast only stores the dialled number; the start callback fires on
        // the OFFHOOK that follows.
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            savedNumber = intent.getExtras().getString("android.intent.extra.PHONE_NUMBER");
        } else {
            state = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
            incomingNumberStr = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
            // An unrecognised state string falls back to IDLE.
            int telephoneState = TelephonyManager.CALL_STATE_IDLE;
            if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                telephoneState = TelephonyManager.CALL_STATE_IDLE;
            }
            else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                telephoneState = TelephonyManager.CALL_STATE_OFFHOOK;
            }
            else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                telephoneState = TelephonyManager.CALL_STATE_RINGING;
            }
            onCallStateChanged(context, telephoneState, incomingNumberStr);
        }

    }

}
