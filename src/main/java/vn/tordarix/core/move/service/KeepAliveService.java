/*
 * Keeps the TCP session alive by sending pings from this service. startKeepAlive replaces any
 * previous static Timer with one that starts the service every 21000 ms, and each such start sends
 * a ping through PingPongManager. forceStop cancels the timer and sends the service a stop intent.
 */
package vn.tordarix.core.move.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

import app.connection.PingPongManager;

import vn.briveren.ott.AppLog;
import vn.briveren.ott.LoadLibraryThirdParty;
import vn.briveren.ott.component.RegistrationManager;
import vn.briveren.ott.service.BaseService;
import vn.briveren.ott.utils.Utils;

public class KeepAliveService extends BaseService {

	/**
	 * The timer is static, so all callers share one; startKeepAlive and forceStop cancel, purge
	 * and null it before anything else.
	 */
	public static Timer keepAliveTimer;
	public static int count = 0;

    public static final void startKeepAlive(final Context context) {
        AppLog.tagConnection().i("KeepAliveService actionStart");
        Utils.logCall("KeepAliveService actionStart");
        try {
            if (keepAliveTimer != null) {
                keepAliveTimer.cancel();
                keepAliveTimer.purge();
                keepAliveTimer = null;
            }
            keepAliveTimer = new Timer();
            // start the service right away, then every 21 seconds
            keepAliveTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public synchronized void run() {
                    // Exceptions are swallowed because an uncaught exception in a TimerTask would
                    // end the Timer thread and stop all later ticks.
                    try {
                        BaseService.runService(context, new Intent(context, KeepAliveService.class));
                    } catch (Exception e) {
                    }
                }
            }, 0, 3 * 7 * 1000);

        } catch (Exception e1) {
            AppLog.tagConnection().detailInfo(e1);
        }
    }

    public static final void forceStop(final Context context) {
        Utils.logCall("KeepAliveService forceStop");
        AppLog.tagConnection().i("KeepAliveService forceStop");
        if (keepAliveTimer != null) {
            keepAliveTimer.cancel();
            keepAliveTimer.purge();
            keepAliveTimer = null;
        }
        // The stop intent is only sent to a running service, so forceStop never starts it.
        if (BaseService.isMyServiceRunning(context, KeepAliveService.class)) {
            Intent intent = new Intent(context, KeepAliveService.class);
            intent.putExtra("stop", true);
            BaseService.runService(context, intent);
        }
    }

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
        Utils.logCall("KeepAliveService onCreate");
		AppLog.tagConnection().i("KeepAliveService Create keep alive service");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
        Utils.logCall("KeepAliveService onStartCommand");
        AppLog.tagConnection().i("KeepAliveService onStartCommand");
		LoadLibraryThirdParty.instance().load(getBaseContext());
		// Libraries and components are loaded on every start command, including stop ones.
		RegistrationManager.registerComponents(getBaseContext());
		// A null intent, or any intent without stop, counts as a keep-alive tick. Both paths
		// return START_NOT_STICKY, so the system does not restart the service; only the timer
		// does.
		if (intent != null && intent.hasExtra("stop")) {
			stop();
			return START_NOT_STICKY;
		} else {
			count++;
            if (count >= 1) {
                PingPongManager.getInstance().sendPing();
                count = 0;
            }
			return START_NOT_STICKY;
		}
	}
}
