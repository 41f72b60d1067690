/*
 * Resets SIP call bookkeeping in the sip_pref preferences, then starts the SIP service, whatever
 * the broadcast carried. The three call strings are emptied and calling is set false before the
 * start call, so they are already cleared when the service starts. It uses the application context
 * held by ContextService, not the receiver's context.
 */
package vn.briveren.ott.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.service.ContextService;

import vn.briveren.ott.provider.PreferenceProvider;
import vn.briveren.ott.sip.service.SipService;

public class CallNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PreferenceProvider preferenceProvider = PreferenceProvider.getInstance(ContextService.getInstance().context,
                "sip_pref");
        preferenceProvider.setRKString("make_call", "");
        preferenceProvider.setRKString("make_call_reply", "");
        preferenceProvider.setRKString("receive_new_call", "");
        preferenceProvider.setRKBoolean("calling", false);
        SipService.startSipService(ContextService.getInstance().context);
    }
}
