/*
 * Handles the accept and reject actions sent from the incoming-call notification. Accepting clears
 * the notifications, blanks two keys in the sip_pref store and opens the full-screen call for the
 * pending ReceiveNewCall held by CallManager. Rejecting fires an EndCallOperation for that pending
 * call, then tears down locally. The teardown sets CallWakeUpState to CALL_ENDED, removes the
 * notifications, unregisters the SIP service and clears CallManager's provider. CallWakeUpService
 * also calls cancelCall when its service is told to cancel.
 */
package vn.briveren.ott.utils.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.download.Base64Util;
import app.list.BaseItem2;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.OttCore;
import vn.briveren.ott.component.CallManager;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.model.call.ReceiveNewCall;
import vn.briveren.ott.operation.call.EndCallOperation;
import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.sip.service.SipService;
import vn.briveren.ott.utils.Utils;

public class CallWakeUpReceiver extends BroadcastReceiver {
    public static final String TAG = "CallWakeUpReceiver";
    public static final String REJECT_CALL = "REJECT_CALL";
    public static final String ACCEPT_CALL = "ACCEPT_CALL";

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.tagApp().e(TAG + " CallWakeUpReceiver", "intent.getAction() = " + intent.getAction());

        Utils.logCall(TAG + " onReceive");
        // Only the two action strings declared above are acted on; any other action is logged and
        // then ignored.
        if (intent.getAction().equals(ACCEPT_CALL)) {
            acceptCall(context);
        } else if (intent.getAction().equals(REJECT_CALL)) {
            rejectCall(context);
        }
    }

    private void acceptCall(Context context) {
        AppLog.tagApp().e(TAG + " CallWakeUpReceiver", "acceptCall");
        Utils.logCall(TAG + " acceptCall");
        NotificationUtils.getInstance().cancelCallNotification(true);
        NotificationUtils.getInstance().cleanAllNotificaton(context);

        PreferenceProvider preferenceProvider = PreferenceProvider.getInstance(context, "sip_pref");
        // Both keys are blanked so that no value stored earlier under them stays in place once the
        // call is taken.
        preferenceProvider.setRKString("make_call", "");
        preferenceProvider.setRKString("make_call_reply", "");

        ReceiveNewCall receiveNewCall = CallManager.getInstance().getReceiveNewCall();
        // Without a pending incoming call nothing is answered; the notifications are already gone,
        // so only the log line records it.
        if (receiveNewCall != null) {
            CallManager.getInstance().callInFullscreen(receiveNewCall.getCallerTel(), receiveNewCall.getCallerTel(), null, true);
        }else {
            Utils.logCall(TAG + " acceptCall receiveNewCall null");
        }
    }

    public static void rejectCall(Context context) {
        // Once the shared state is CALL_CONNECTED, a reject does nothing at all, so a late tap on
        // the notification cannot tear down a call that is already connected.
        if (CallWakeUpState.isConnected(context)) return;
        AppLog.tagApp().e(TAG + " CallWakeUpReceiver", "rejectCall");
        Utils.logCall(TAG + " rejectCall");
        // The end operation runs first, while CallManager can still return the pending call, and
        // the local teardown follows.
        endCallOperation(context);
        cancelCall(context);
    }

    public static void cancelCall(Context context) {
        AppLog.tagApp().e(TAG + " CallWakeUpReceiver", "cancelCall");
        Utils.logCall(TAG + " cancelCall");
        CallWakeUpState.setState(context, CallWakeUpState.CALL_ENDED);
        NotificationUtils.getInstance().cancelCallNotification(true);
        NotificationUtils.getInstance().cleanAllNotificaton(context);
        SipService.unregSipService(context);
        CallManager.getInstance().clearProvider();
        // Check online
        if (SessionManager.getInstance().isStateOnline()) {
            OttCore.getInstance().checkStandby();
        }
    }

    public static void endCallOperation(Context context) {
        Utils.logCall(TAG + " endCallOperation isStateOnline = " + SessionManager.getInstance().isStateOnline());
        if (SessionManager.getInstance().isStateOnline()) {
            BaseItem2 call = CallManager.getInstance().getReceiveNewCall();
            // Nothing is fired when offline or when no call is pending; the call id is
            // base64-decoded before it is passed on.
            if (call != null) {
                new EndCallOperation(3, Base64Util.parseBase64(call.getId())).fire();
            }
        }
    }
}
