/*
 * Decides, on a background executor, whether a dropped server connection can be restarted now that
 * the device has internet again. Each broadcast queues one check. The check runs only while the
 * session is connected and reads the shared ConnectionManager state. When that state is CLOSE_WAIT
 * or DISCONNECTED and the device reports internet, the check cancels the pending ping and posts a
 * fresh DeviceInfo on the event bus.
 */
package vn.briveren.ott.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import app.core.service.EventService;
import app.connection.ConnectionManager;
import app.connection.ConnectionManager.ConnectionState;
import app.connection.NetworkCheckScheduler;
import app.connection.PingPongManager;
import app.service.registry.config.DeviceInfo;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.component.SessionManager;
import vn.briveren.ott.utils.Utils;

/**
 * Monitor internet connection
 */
public class CheckInternetReceiver extends BroadcastReceiver {

	/**
	 * The lock covers only building and queuing the runnable, not the check itself, which runs
	 * later on the executor thread.
	 */
	private synchronized void checkConnection(final Context context) {
		Runnable doCheck = new Runnable() {

			@Override
			public void run() {
                try {
                    if (SessionManager.getInstance().isStateConnected()) {
                        AppLog.tagConnection().i("Internet connection monitor start");
                        ConnectionState cs = ConnectionManager.getInstance().state;
                        AppLog.tagConnection().i("Internet connection state: " + cs);
                        // States other than the four named here are neither acted on nor logged.
                        if (cs == ConnectionState.CLOSE_WAIT || cs == ConnectionState.DISCONNECTED) {
                            // disconnected state, check whether internet is available
                            boolean isConnected = Utils.isInternetConnected(context);
                            if (isConnected) {
                                Utils.logCall("CheckInternetReceiver isConnected = " + isConnected);
                                // The pending ping is cancelled first and only then is a new
                                // DeviceInfo posted; with no event bus the ping is still cancelled
                                // but nothing is posted.
                                PingPongManager.getInstance().cancelPing();
                                DeviceInfo deviceInfo = new DeviceInfo();
                                EventBus eventBus = EventService.getInstance().eventBus;
                                if (eventBus != null) {
                                    eventBus.post(deviceInfo);
                                }
                            }
                        } else if (cs == ConnectionState.CONNECTED || cs == ConnectionState.NO_INTERNET) {
                            // internet not change, donot need reconnecting
                            AppLog.tagConnection().i("Internet state does not change with state " + cs);
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the check, including one from the singletons above, is only
                    // logged, so run returns normally to the executor.
                    AppLog.tagConnection().e("Internet connection monitor has error: " + e);
                }
			}
		};
		// With no scheduler or no executor, the check is dropped without a log entry.
		if (NetworkCheckScheduler.getInstance() != null
				&& NetworkCheckScheduler.getInstance().executor != null) {
			NetworkCheckScheduler.getInstance().executor.execute(doCheck);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		checkConnection(context);
	}

}
