package vn.briveren.ott.sip.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.KeyEvent;

import vn.briveren.ott.AppLog;

/**
 * The headset button during a call: a press answers a ringing call, otherwise it ends the call.
 * It reaches the running SipService through its binder.
 */
public class MediaButtonIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) return;
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null || event.getAction() != KeyEvent.ACTION_UP) return;
        IBinder binder = peekService(context, new Intent(context, SipService.class));
        ISipService service = ISipService.Stub.asInterface(binder);
        if (service == null) return;
        try {
            if (service.isBeginRinging() && !service.isAnswerPressed()) {
                service.answerCall();
            } else {
                service.release();
            }
        } catch (Exception e) {
            AppLog.tagSip().e("MediaButtonIntentReceiver " + e);
        }
        if (isOrderedBroadcast()) abortBroadcast();
    }
}
