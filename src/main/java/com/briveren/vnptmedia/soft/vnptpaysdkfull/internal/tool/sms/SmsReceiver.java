/*
 * Receives SMS broadcasts and decodes each raw PDU in the intent's "pdus" extra into an
 * SmsMessage, reading its displayed sender address and message body.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class SmsReceiver extends BroadcastReceiver {


    public static void noOp() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // A broadcast with no extras stops here.
        if (bundle == null) {
            return;
        }
        Object[] pdus = (Object[]) bundle.get("pdus");
        for (int i = 0; i < pdus.length; i++) {
            // Each PDU is one raw SMS part as a byte array, so a multi-part message arrives as
            // several entries.
            SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdus[i]);
            String phone = sms.getDisplayOriginatingAddress();
            String message = sms.getMessageBody();

        }
    }

}
