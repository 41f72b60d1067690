/*
 * Reacts to connectivity broadcasts on a background executor by reading the active network. It
 * then either moves the shared ConnectionManager towards a reconnect or announces loss of
 * internet. Whether the session is connected decides the path. For a connected session with a
 * network, NO_INTERNET is reset to CLOSE_WAIT and an internet check is scheduled; on losing the
 * network it posts a lost-internet ModeSetting and a LostConnectionEvent and marks NO_INTERNET.
 * Without a connected session, only the events are posted.
 */
package vn.briveren.ott.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

import app.core.service.EventService;
import app.connection.ConnectionManager;
import app.connection.ConnectionManager.ConnectionState;
import app.connection.NetworkCheckScheduler;
import app.service.registry.config.ModeSetting;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.pubsub.event.LostConnectionEvent;

/**
 * Monitor internet connection
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		Runnable doCheck = new Runnable() {

			@Override
			public void run() {

				ConnectionManager cm = ConnectionManager.getInstance();
				// A network counts as connected only when an active one exists and reports itself
				// connected; one that is still connecting counts as lost.
				boolean isConnected = false;

				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo currentNetwork = connectivityManager.getActiveNetworkInfo();
				if (currentNetwork != null && currentNetwork.isConnected()) {
					isConnected = true;
				}
				if (currentNetwork != null) {
					StringBuilder sb = new StringBuilder();
					AppLog.tagConnection()
							.i(sb.append("Connectivity change [type=")
									.append(currentNetwork.getTypeName())
									.append(" ,subtype=").append(currentNetwork.getSubtypeName())
									.append(" ,state=").append(cm.state).append("]").toString());
				}

				boolean stateIsConnected = SessionManager.getInstance().isStateConnected();

				// ModeSetting mode: 1 when internet is lost, 0 when it is available
				if (stateIsConnected) {
					// user is auth
					if (isConnected) {
						if (cm.state == ConnectionState.NO_INTERNET) {
							cm.state = ConnectionState.CLOSE_WAIT;
						}
						// currentNetwork is non-null on this path because isConnected is only set
						// when it is. Example: Wi-Fi returns while state is NO_INTERNET, so state
						// becomes CLOSE_WAIT, connectPending is false and the check runs 1500 ms
						// later.
						if (currentNetwork.getTypeName().toLowerCase(Locale.US).equals("mobile")) {
							cm.connectPending = true;
						} else {
							cm.connectPending = false;
						}
						cm.scheduleInternetCheck(1500L);
					} else {
						ModeSetting lostInternet = new ModeSetting(1);
						EventBus eventBus = EventService.getInstance().eventBus;
						if (eventBus != null) {
							eventBus.post(lostInternet);
						}
						LostConnectionEvent lostConnectionEvent = new LostConnectionEvent();
						eventBus = EventService.getInstance().eventBus;
						if (eventBus != null) {
							eventBus.post(lostConnectionEvent);
						}
						if (cm != null) {
							// Marking NO_INTERNET here is what lets a later return of the network
							// take the CLOSE_WAIT reset above.
							cm.state = ConnectionState.NO_INTERNET;
						}
					}
				} else { // user not auth
					if (isConnected) {
						ModeSetting availableInternet = new ModeSetting(0);
						EventBus eventBus = EventService.getInstance().eventBus;
						if (eventBus != null) {
							eventBus.post(availableInternet);
						}
					} else {
						ModeSetting lostInternet = new ModeSetting(1);
						EventBus eventBus = EventService.getInstance().eventBus;
						if (eventBus != null) {
							eventBus.post(lostInternet);
						}
						LostConnectionEvent lostConnectionEvent = new LostConnectionEvent();
						eventBus = EventService.getInstance().eventBus;
						if (eventBus != null) {
							eventBus.post(lostConnectionEvent);
						}
					}
				}
			}
		};
		// A missing scheduler is logged, while a scheduler without an executor drops the check
		// silently.
		if (NetworkCheckScheduler.getInstance() != null) {
			if (NetworkCheckScheduler.getInstance().executor != null) {
				NetworkCheckScheduler.getInstance().executor.execute(doCheck);
			}
		} else {
			AppLog.tagApp().detailError("Error connection");
		}
	}

}
