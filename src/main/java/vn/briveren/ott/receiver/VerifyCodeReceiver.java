/*
 * Pulls a verification code from each received SMS and posts it as a VerifyCodeEvent on the shared
 * event bus. Each PDU in the broadcast's pdus extra is parsed on its own. A message split over
 * several PDUs therefore yields one event per part, and a part with no digits still posts an event
 * with no code set.
 */
package vn.briveren.ott.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.service.EventService;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.pubsub.event.VerifyCodeEvent;

/**
 * Reads mobile SMS and gets the verification code
 */
public class VerifyCodeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {

                Object[] objPdu = (Object[]) bundle.get("pdus");

                for (int nIndex = 0; nIndex < objPdu.length; nIndex++) {
                    SmsMessage message = SmsMessage.createFromPdu((byte[]) objPdu[nIndex]);
                    String address = message.getDisplayOriginatingAddress();
                    if (address != null) {
                        // The plus sign is stripped only for the log line below; the code is
                        // posted regardless of who sent the message.
                        String address1 = address.replace("+", "");
                        String strSubject = message.getDisplayMessageBody();

                        final VerifyCodeEvent verifyCodeEvent = new VerifyCodeEvent();

                            Pattern pattern = Pattern.compile("\\d+");
                            Matcher matcher = pattern.matcher(strSubject);
                            // Only the first digit run is taken, so the first number wins:
                            // "Code 1234, valid 5 min" gives 1234.
                            if (matcher.find()) {
                                verifyCodeEvent.setCode(matcher.group());
                            }
                            EventBus eventBus = EventService.getInstance().eventBus;
                            if (eventBus != null) {
                                eventBus.post(verifyCodeEvent);
                            }

                        AppLog.tagApp().i("sms from " + address1);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a PDU that cannot be parsed, stops handling of the whole
            // broadcast after logging, so later PDUs are skipped.
            AppLog.tagApp().e(e, "Failed to read verification SMS");
        }
    }

}
