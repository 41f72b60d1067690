/*
 * Tells the app's SIP side when a regular phone call begins or ends. Either start callback
 * broadcasts GSM_START, sets the gsm_call preference and stores the current time in gsm_call_time.
 * Either end callback, and the missed-call callback, broadcasts GSM_END and clears gsm_call. An
 * answered incoming call produces no callback, so the flag stays set from ringing until the call
 * ends.
 */
package vn.briveren.ott.receiver;

import android.content.Context;
import android.content.Intent;

import java.util.Date;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.provider.PreferenceProvider;

public class ZootaGSMCallReceiver extends GSMCallReceiver {

    @Override
    public void onIncomingCallEnded(Context ctx, String phoneNumber, Date startTime, Date end) {
        super.onIncomingCallEnded(ctx, phoneNumber, startTime, end);
        // Here the flag is cleared before GSM_END goes out, whereas onMissedCall sends the
        // broadcast first.
        PreferenceProvider.getInstance(ctx).setRKBoolean("gsm_call", false);
        Intent callService = new Intent();
        callService.setAction("vn.briveren.ott.sip.GSM_END");
        // setPackage limits delivery to receivers inside this app's own package.
        callService.setPackage(ctx.getPackageName());
        ctx.sendBroadcast(callService);
        AppLog.tagSip().v("[SIP] GSM Incoming Ended");
    }

    @Override
    public void onIncomingCallStarted(Context ctx, String phoneNumber, Date startTime) {
        super.onIncomingCallStarted(ctx, phoneNumber, startTime);
        Intent pauseIntent = new Intent("vn.briveren.ott.sip.GSM_START");
        pauseIntent.setPackage(ctx.getPackageName());
        ctx.sendBroadcast(pauseIntent);
        PreferenceProvider.getInstance(ctx).setRKBoolean("gsm_call", true);
        // Wall-clock milliseconds, written after the flag, record when the call began.
        PreferenceProvider.getInstance(ctx).setRKLong("gsm_call_time", System.currentTimeMillis());
        AppLog.tagSip().v("[SIP] GSM Incoming Started");
    }

    @Override
    public void onMissedCall(Context ctx, String phoneNumber, Date start) {
        // A declined or unanswered incoming call ends here instead of in onIncomingCallEnded, so
        // this path must also clear the flag set by onIncomingCallStarted.
        super.onMissedCall(ctx, phoneNumber, start);
        Intent unpauseIntent = new Intent("vn.briveren.ott.sip.GSM_END");
        unpauseIntent.setPackage(ctx.getPackageName());
        ctx.sendBroadcast(unpauseIntent);
        PreferenceProvider.getInstance(ctx).setRKBoolean("gsm_call", false);
        AppLog.tagSip().v("[SIP] GSM Missed");
    }

    @Override
    public void onOutgoingCallEnded(Context ctx, String phoneNumber, Date startTime, Date end) {
        super.onOutgoingCallEnded(ctx, phoneNumber, startTime, end);
        PreferenceProvider.getInstance(ctx).setRKBoolean("gsm_call", false);
        Intent callService = new Intent();
        callService.setAction("vn.briveren.ott.sip.GSM_END");
        callService.setPackage(ctx.getPackageName());
        ctx.sendBroadcast(callService);
        AppLog.tagSip().v("[SIP] GSM Outgoing Ended");
    }

    @Override
    public void onOutgoingCallStarted(Context ctx, String phoneNumber, Date startTime) {
        super.onOutgoingCallStarted(ctx, phoneNumber, startTime);

        Intent pauseIntent = new Intent("vn.briveren.ott.sip.GSM_START");
        pauseIntent.setPackage(ctx.getPackageName());
        ctx.sendBroadcast(pauseIntent);
        PreferenceProvider.getInstance(ctx).setRKBoolean("gsm_call", true);
        PreferenceProvider.getInstance(ctx).setRKLong("gsm_call_time", System.currentTimeMillis());
        AppLog.tagSip().v("[SIP] GSM Outgoing Started");
    }

}
