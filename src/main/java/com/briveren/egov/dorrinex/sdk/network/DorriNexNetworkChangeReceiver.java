package com.briveren.egov.dorrinex.sdk.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import f0.c.a.EventBus;

import app.core2.ResourceIds;
import p.k0.a.a.a.login.BoolHolder;
import app.util.JsonUtils;

public class DorriNexNetworkChangeReceiver extends BroadcastReceiver {
	@Override public void onReceive(final Context context, final Intent intent) {
		if (isInitialStickyBroadcast()) {
		} else {
			boolean status = JsonUtils.isNetworkAvailable(context);
			if (!status) {
				Toast.makeText(context, ResourceIds.dorrinex_str_internet_connection, Toast.LENGTH_LONG).show();

				EventBus bus = EventBus.getDefault();
				bus.b(new BoolHolder(false));
			} else {
				EventBus bus = EventBus.getDefault();
				bus.b(new BoolHolder(true));
			}
		}
	}
}
