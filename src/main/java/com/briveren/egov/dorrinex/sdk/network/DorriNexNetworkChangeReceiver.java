/*
 * Turns connectivity broadcasts into a sticky BoolHolder event on the default EventBus, posting
 * true when the network is available and false, together with a long toast, when it is not.
 */
package com.briveren.egov.dorrinex.sdk.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import app.core2.ResourceIds;
import p.k0.a.a.a.login.BoolHolder;
import com.briveren.egov.dorrinex.sdk.util.JsonUtils;

public class DorriNexNetworkChangeReceiver extends BroadcastReceiver {
	@Override public void onReceive(final Context context, final Intent intent) {
		// The sticky broadcast that is replayed at registration is ignored, so only later changes
		// post an event or show the toast.
		if (isInitialStickyBroadcast()) {
		} else {
			boolean status = JsonUtils.isNetworkAvailable(context);
			if (!status) {
				Toast.makeText(context, ResourceIds.dorrinex_str_internet_connection, Toast.LENGTH_LONG).show();

				EventBus bus = EventBus.getDefault();
				bus.postSticky(new BoolHolder(false));
			} else {
				EventBus bus = EventBus.getDefault();
				bus.postSticky(new BoolHolder(true));
			}
		}
	}
}
