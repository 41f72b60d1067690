/*
 * Answers any broadcast it is registered for by asking ConnectionService to reconnect with the
 * receiving context; the intent is ignored.
 */
package vn.briveren.ott.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import vn.tordarix.core.move.service.ConnectionService;

public class DeviceBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        ConnectionService.reconnect(context);
    }
}
